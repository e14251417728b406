/*
 * Observer that ignores every value. It holds no state, so one shared instance is enough.
 */
package app.search;

import androidx.lifecycle.Observer;

public final class NoOpObserver implements Observer {
    public static final NoOpObserver instance = new NoOpObserver();

    @Override
    public final void onChanged(Object obj) {
        // Updates are ignored.
    }
}
