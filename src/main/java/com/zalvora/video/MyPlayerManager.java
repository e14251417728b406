/*
 * Switches the video player engine at run time through Companion.switchKernel. It uses reflection
 * to read and overwrite the private mPlayerFactory field of the shared VideoViewConfig, and also
 * sets the chosen factory on the given view. If the requested engine is already configured,
 * nothing is written, and the same view is always returned.
 */
package com.zalvora.video;

import com.zalvora.video.normal.AvVideoView;


import java.lang.reflect.Field;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import xyz.doikki.videoplayer.player.PlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * 播放器PlayerFactory切换管理类
 */
public final class MyPlayerManager {

    public static final KernelSwitcher Companion = new KernelSwitcher();

   /**
     * 切换播放器内核："0" 为 ExoPlayer，"1" 为 {@link AndroidMediaPlayerFactory}，其它值不做处理
     */
    public static final class KernelSwitcher {

        public AvVideoView switchKernel(String kernel, AvVideoView videoView)
        {
            try
            {
                PlayerFactory sFactory;
                VideoViewConfig config = VideoViewManager.getConfig();
                try
                {

                    Field overField = config.getClass()
                            .getDeclaredField("mPlayerFactory");
                    overField.setAccessible(true);
                    sFactory = (PlayerFactory) overField.get(config);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    sFactory = null;
                }

                VideoViewConfig config1 = VideoViewManager.getConfig();

                // The field is looked up again for writing; a failure here is not caught locally
                // and goes to the outer handler.
                Field field = config1.getClass().getDeclaredField("mPlayerFactory");
                field.setAccessible(true);
                if ("0".equals(kernel)) {
                    if (sFactory instanceof ExoMediaPlayerFactory) {
                        return videoView;
                    }
                    sFactory = ExoMediaPlayerFactory.create();
                } else {
                    // Any kernel other than "0" or "1", including null, returns the view
                    // untouched.
                    if (!"1".equals(kernel) || sFactory instanceof AndroidMediaPlayerFactory) {
                        return videoView;
                    }
                    sFactory = AndroidMediaPlayerFactory.create();
                }
                // The shared config and the passed view both receive the new factory.
                field.set(config1, sFactory);
                videoView.setPlayerFactory(sFactory);

                return videoView;
            }
            catch (Throwable t)
            {
                // Checked reflection exceptions leave unwrapped even though this method declares
                // none.
                throw sneakyThrow(t);
            }
        }

        /**
         * Rethrows the reflection exceptions without declaring them.
         */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
        {
            throw (T) thrown;
        }
    }
}
