package cn.zalvora.main.page.main.found.book.viewbinder;

import android.content.Context;

/**
 * The comic home's NewViewBinder, registered under its own name.
 */
public final class NewViewBinder2 extends NewViewBinder {
    public NewViewBinder2(Context context, int SEARCH_TYPE) {
        super(context, SEARCH_TYPE);
    }
}
