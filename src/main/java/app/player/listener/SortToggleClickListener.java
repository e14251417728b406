/*
 * Each click flips the download fragment's isReady flag, swaps the arrow icon on the clicked view,
 * and points the shared adapter at displayItems or downloadItems. The listener must be attached to
 * a TextView, since the view is cast to one.
 */
package app.player.listener;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.zalvora.video.DownloadSelectFragment;
import com.drakeet.multitype.MultiTypeAdapter;

import java.util.ArrayList;

import app.download.ItemHolder;
import com.zalvora.video.R;

public final class SortToggleClickListener implements View.OnClickListener {
    public final DownloadSelectFragment fragment;

    @Override
    public final void onClick(View v) {
        Resources resources;
        int iconRes;
        // The flag is flipped first, so both branches below read the new state.
        fragment.isReady = !fragment.isReady;
        if (fragment.isReady) {
            resources = fragment.getMContext().getResources();
            iconRes = R.mipmap.ic_av_ji_paixu;
        } else {
            resources = fragment.getMContext().getResources();
            iconRes = R.mipmap.ic_av_ji_paixu2;
        }
        Drawable drawable = resources.getDrawable(iconRes);
        /// 必须设置图片大小，否则不显示图片
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        ((TextView) v).setCompoundDrawables(null, null, drawable, null);
        MultiTypeAdapter adapter;
        ArrayList<ItemHolder> items;
        // displayItems is the reversed copy that SourceSelectObserver builds from downloadItems,
        // so the toggle switches the shown order of the same episodes.
        if (fragment.isReady) {
            adapter = fragment.adapter;
            items = fragment.displayItems;
        } else {
            adapter = fragment.adapter;
            items = fragment.downloadItems;
        }
        adapter.setItems(items);
        // The whole item list is swapped, so every row is redrawn rather than single items.
        adapter.notifyDataSetChanged();
    }

    public SortToggleClickListener(DownloadSelectFragment fragment) {
        this.fragment = fragment;
    }
}
