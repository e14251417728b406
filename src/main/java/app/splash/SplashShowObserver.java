/*
 * Observer that ends the splash through SplashActivity.onSplashFinished() when the observed
 * Boolean is true; false does nothing, and null throws when unboxed.
 */
package app.splash;

import androidx.lifecycle.Observer;

import com.qm.niannianjishiben.SplashActivity;

public final class SplashShowObserver implements Observer {
    public final SplashActivity activity;

    public SplashShowObserver(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        if (bool) {
            this.activity.onSplashFinished();
        }
    }
}
