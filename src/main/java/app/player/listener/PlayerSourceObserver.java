package app.player.listener;

import androidx.lifecycle.Observer;

import com.zalvora.video.PlayerActivity;
import com.welvovel.base.bean.VodBean;

import app.player.overlay.ControlOverlay;

/**
 * Shows the name of the selected play source on the player overlay.
 */
public final class PlayerSourceObserver implements Observer {

    private final PlayerActivity this$0;

    public PlayerSourceObserver(PlayerActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onChanged(Object it) {

        int it2 = ((Number)it).intValue();
        // The initial -1 and indexes past the end of the play-from list are ignored, so only an
        // index in range (the first source too) changes the label.
        if ((it2 >= 0) && (this$0.player != null) && (this$0.getMViewModel().getPlayFromList().size() > it2))
        {
            ControlOverlay controlOverlay = this$0.player;
            if (controlOverlay != null) {
                VodBean.PlayerInfoBean playerInfoBean2 = ((VodBean.PlayFromBean) this$0.getMViewModel().getPlayFromList().get(it2)).getPlayer_info();
                // A source without player info clears the label by passing null.
                controlOverlay.setSource(playerInfoBean2 == null ? null : playerInfoBean2.getShow());
            }
        }
    }
}
