/*
 * Click handler for a row in the season adapter that reports the tapped position, then moves the
 * single selection mark to that row.
 */
package app.ellatia.listener;

import android.view.View;

import cn.zalvora.main.page.ellatia.ShortVodeoSeasonAdapter;

public
class SeasonItemClickListener implements View.OnClickListener {
    public final ShortVodeoSeasonAdapter adapter;
    public final int position;
    public SeasonItemClickListener(ShortVodeoSeasonAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // The callback runs before the flags change, so it sees the previous selection state.
        adapter.listener.onSeasonSelected(position);
        // 重置所有项选择状态
        for (int i = 0; i < adapter.items.size(); i++) {
            adapter.items.get(i).selected = false;
        }
        // 设置当前项为选中状态
        adapter.items.get(position).selected = true;
        // 通知列表数据已更新
        adapter.notifyDataSetChanged();
    }
}
