/*
 * Forwards an index reported through ProgressCallback to the view model's playUrlAt, passing true,
 * so the entry at that index is played.
 */
package app.player.listener;

import com.zalvora.video.PlayerActivity;

/**
 * <pre>
 *     desc   : 按索引播放对应集
 * </pre>
 */
public final class PlayerSelectCallback implements ProgressCallback {
    public final PlayerActivity activity;
    public PlayerSelectCallback(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public void onProgressChanged(int i) {
        PlayerActivity.viewModelOf(this.activity).playUrlAt(i, true);
    }
}
