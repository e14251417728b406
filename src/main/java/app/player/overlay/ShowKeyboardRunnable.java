/*
 * Runnable that focuses the owner's inputView and then asks the input method service to show the
 * soft keyboard for it.
 */
package app.player.overlay;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class ShowKeyboardRunnable implements Runnable {
    public final ControlOverlay owner;

    public ShowKeyboardRunnable(ControlOverlay owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Focus comes first, since the keyboard is requested for this view.
        owner.inputView.requestFocus();
        InputMethodManager imm = (InputMethodManager) owner.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(owner.inputView, 0);
        }
    }
}
