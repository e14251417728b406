package com.welvovel.base.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

public  final class MinSpacingTabLayout extends   TabLayout {

    public MinSpacingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lower the minimum width of scrollable tabs through reflection
        try {
            // The private field is looked up by its name. If TabLayout has no such field, the
            // exception is caught and the default spacing stays.
            Field field = TabLayout.class.getDeclaredField("scrollableTabMinWidth");
            field.setAccessible(true);
            field.set(this, 50);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
