/*
 * A video controller for the float window that supplies 0 in place of a layout resource. initView
 * adds completion, error and PipControlView components, and keeps the last one so setCanOpenPip
 * can forward to it.
 */
package app.pip;

import android.content.Context;

import androidx.annotation.NonNull;

import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videoplayer.controller.GestureVideoController;

public class PipController extends GestureVideoController {

    public PipControlView mPipControlView;

    public PipController(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView() {
        super.initView();
        addControlComponent(new CompleteView(getContext()));
        addControlComponent(new ErrorView(getContext()));
        addControlComponent(mPipControlView = new PipControlView(getContext()));
    }

    /**
     * Does nothing until initView has set mPipControlView.
     */
    public void setCanOpenPip(boolean canOpen) {
        if (mPipControlView != null) {
            mPipControlView.setIsCanOpen(canOpen);
        }
    }
}
