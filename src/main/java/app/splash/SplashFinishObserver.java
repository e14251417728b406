/*
 * Observer that finishes SplashActivity when the observed Boolean is true; false is ignored, and a
 * null value throws when unboxed at the if.
 */
package app.splash;

import androidx.lifecycle.Observer;

import com.qm.niannianjishiben.SplashActivity;

public final class SplashFinishObserver implements Observer {
    public final SplashActivity activity;

    public SplashFinishObserver(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        if (bool) {
            this.activity.finish();
        }
    }
}
