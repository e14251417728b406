package cn.zalvora.main.page.main.found.book.viewbinder;

import android.content.Context;

/**
 * The comic home's LikeViewBinder, registered under its own name.
 */
public final class LikeViewBinder2 extends LikeViewBinder {
    public LikeViewBinder2(Context context, int SEARCH_TYPE) {
        super(context, SEARCH_TYPE);
    }
}
