package app.download;

import android.view.View;

import com.zalvora.video.download.SquareViewBinder;

/**
 * Forwards clicks to the listener stored on an ItemHolder, reading it at click time so a later
 * replacement is honoured; the binder argument is not kept.
 */
public class ItemClickDelegate implements View.OnClickListener {

    public final ItemHolder item;

    public ItemClickDelegate(SquareViewBinder binder, ItemHolder item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (item.clickListener != null)
            item.clickListener.onClick(view);
    }
}
