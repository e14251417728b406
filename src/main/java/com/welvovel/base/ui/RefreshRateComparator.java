/*
 * Orders Display.Mode objects by ascending refresh rate, so after sorting AbsActivity.refreshRate
 * finds the fastest mode last.
 */
package com.welvovel.base.ui;

import android.view.Display;

import java.util.Comparator;

/**
 * 按刷新率比较 Display.Mode
 */
public final class RefreshRateComparator<T> implements Comparator {
    public RefreshRateComparator() {
    }

    @Override
    public final int compare(Object t, Object t2) {
        return Float.compare(((Display.Mode) t).getRefreshRate(), ((Display.Mode) t2).getRefreshRate());
    }
}
