/*
 * Runnable that makes the owner's overlayView visible each time it runs.
 */
package app.player.overlay;

import android.view.View;

public class ShowViewRunnable implements Runnable {
    public final ControlOverlay owner;

    public ShowViewRunnable(ControlOverlay owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.overlayView.setVisibility(View.VISIBLE);
    }
}
