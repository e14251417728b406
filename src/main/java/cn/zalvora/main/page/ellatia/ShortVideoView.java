/*
 * Extends the player's video view so that, when the video size becomes known, wide videos fill the
 * container aligned to the bottom before the render view gets its scale type and size.
 */
package cn.zalvora.main.page.ellatia;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.doikki.videoplayer.player.VideoView;

public class ShortVideoView extends VideoView {

    public ShortVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 视频/界面大小改变
     */
    @Override
    public void onVideoSizeChanged(int width, int height) {
        mVideoSize[0] = width;
        mVideoSize[1] = height;
        if (mRenderView != null) {
            // For 1920x1080 the ratio is about 1.78, so the bottom layout and scale type 4 apply;
            // 1080x1920 gives 0.56 and keeps the current type. Type 4 stays in the field for later
            // calls.
            double ratio = width / (height * 1.0d);
            // Wide videos are pinned to the bottom of the container
            if (ratio > 1.5) {
                FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
                mPlayerContainer.setLayoutParams(fp);

                mCurrentScreenScaleType = 4;
            }
            mRenderView.setScaleType(mCurrentScreenScaleType);
            mRenderView.setVideoSize(width, height);
        }
    }
}
