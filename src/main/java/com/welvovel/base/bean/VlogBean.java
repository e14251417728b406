/*
 * Groups vlog entries into three lists by age: today, yesterday and earlier. Each list starts
 * empty and can be replaced only by a non-null list. Getters return the live lists, so edits made
 * through them change this bean.
 */
package com.welvovel.base.bean;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * vlog
 */
public final class VlogBean {

    private ArrayList<VlogListBean> before = new ArrayList<>();
    private ArrayList<VlogListBean> today = new ArrayList<>();
    private ArrayList<VlogListBean> yestoday = new ArrayList<>();

    public final ArrayList<VlogListBean> getBefore() {
        return this.before;
    }

    public final ArrayList<VlogListBean> getToday() {
        return this.today;
    }

    public final ArrayList<VlogListBean> getYestoday() {
        return this.yestoday;
    }

    public final void setBefore(ArrayList<VlogListBean> before) {
        Intrinsics.checkNotNullParameter(before, "<set-?>");
        this.before = before;
    }

    public final void setToday(ArrayList<VlogListBean> today) {
        Intrinsics.checkNotNullParameter(today, "<set-?>");
        this.today = today;
    }

    /**
     * Keeps the caller's list as-is, without copying it.
     */
    public final void setYestoday(ArrayList<VlogListBean> yestoday) {
        Intrinsics.checkNotNullParameter(yestoday, "<set-?>");
        this.yestoday = yestoday;
    }
}
