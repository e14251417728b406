/*
 * Runnable that sets the owner's overlayView to VISIBLE each time it runs.
 */
package app.player.overlay;

import android.view.View;

public class ShowViewRunnableTwo implements Runnable {
    public final ControlOverlay owner;

    public ShowViewRunnableTwo(ControlOverlay owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.overlayView.setVisibility(View.VISIBLE);
    }
}
