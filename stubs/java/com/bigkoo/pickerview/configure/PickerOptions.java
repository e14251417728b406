/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview.configure.PickerOptions): the settings
 * OptionsPickerBuilder collects for OptionsPickerView. Written from the app's callers.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public CustomListener customListener;
    public int layoutRes;
    public String textContentTitle;
    public int textSizeContent = 18;
    public int dividerColor = 0xFFD5D5D5;
    public int itemsVisibleCount = 7;
    public boolean isDialog;
    public boolean cancelable = true;
}
