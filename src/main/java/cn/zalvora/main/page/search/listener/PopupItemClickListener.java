/*
 * Click handler bound to one popup row that reports the row's index and the adapter item at that
 * index to the adapter's itemClickListener.
 */
package cn.zalvora.main.page.search.listener;

import android.view.View;

import cn.zalvora.main.page.search.adapter.PopupWindowCommonAdapter;

/**
 * 弹窗项点击监听器
 * */
public class PopupItemClickListener implements View.OnClickListener {
    public final PopupWindowCommonAdapter adapter;
    public final int index;

    public PopupItemClickListener(PopupWindowCommonAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // The item is looked up in adapter.items at click time, so index must still be in range
        // then.
        adapter.itemClickListener.onItemClick(index, adapter.items.get(index));
    }
}
