/*
 * Mutable holder for a list item's title, type, checked and enabled flags and click listener; only
 * the title is fixed after construction.
 */
package app.download;

import android.view.View;

public class ItemHolder {

    public final String title;
    public int type;
    public boolean checked;
    public boolean enabled;
    public View.OnClickListener clickListener;

    public ItemHolder(String title, int type, View.OnClickListener clickListener) {
        this.title = title;
        this.type = type;
        this.clickListener = clickListener;
    }
}
