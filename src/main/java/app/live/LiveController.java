/*
 * Gesture-enabled video controller for live playback that passes title and source labels on to a
 * LiveControlView. controlView must be assigned before setTitle or setSource is called, since
 * neither the constructor nor initView sets it.
 */
package app.live;

import android.content.Context;

import androidx.annotation.NonNull;

import xyz.doikki.videoplayer.controller.GestureVideoController;

public class LiveController extends GestureVideoController {

    public LiveControlView controlView;

    public LiveController(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initView() {
        super.initView();
    }

    public void setTitle(String title) {
        controlView.setTitle(title);
    }

    public void setSource(int source) {
        // The number is shown after a text prefix, so callers pass the one-based source number.
        controlView.setSource("线路" + source);
    }

    @Override
    public int getLayoutId() {
        // Returns 0, so no layout resource is supplied here.
        return 0;
    }
}
