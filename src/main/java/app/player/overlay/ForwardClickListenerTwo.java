/*
 * Click listener that passes each click on to the owner's clickListener, doing nothing while that
 * field is null.
 */
package app.player.overlay;

import android.view.View;

public class ForwardClickListenerTwo implements View.OnClickListener {
    public final ControlOverlay owner;

    public ForwardClickListenerTwo(ControlOverlay owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (null != owner.clickListener) {
            owner.clickListener.onClick(v);
        }
    }
}
