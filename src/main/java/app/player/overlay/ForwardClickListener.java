/*
 * Click listener that forwards each click to the owner's clickListener, and does nothing while
 * that field is null.
 */
package app.player.overlay;

import android.view.View;

public class ForwardClickListener implements View.OnClickListener {
    public final ControlOverlay owner;

    public ForwardClickListener(ControlOverlay owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (null != owner.clickListener) {
            owner.clickListener.onClick(v);
        }
    }
}
