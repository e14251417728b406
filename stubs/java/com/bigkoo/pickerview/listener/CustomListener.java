/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview.listener.CustomListener): gets the
 * inflated custom picker layout once, to wire its own buttons. Written from the app's callers.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
