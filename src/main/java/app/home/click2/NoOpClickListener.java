package app.home.click2;

import android.view.View;

/**
 * Shared listener that takes a click and does nothing; use INSTANCE rather than new copies.
 */
public final class NoOpClickListener implements View.OnClickListener {

    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View v) {
    }
}
