/*
 * LiveData observer that tells SplashActivity the app config has loaded on any change, ignoring
 * the emitted value itself.
 */
package app.splash;

import androidx.lifecycle.Observer;

import com.qm.niannianjishiben.SplashActivity;

public final class SplashConfigObserver implements Observer {
    public final SplashActivity activity;

    public SplashConfigObserver(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        this.activity.onAppConfigLoaded();
    }
}
