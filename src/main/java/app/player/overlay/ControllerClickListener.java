/*
 * Receives clicks forwarded from control views, such as the speed label.
 */
package app.player.overlay;

import android.view.View;

public interface ControllerClickListener {
    void onClick(View controllerView);

}
