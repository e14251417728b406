/*
 * Click handler for a row in the season list adapter that only forwards its fixed position to the
 * adapter's listener; it changes no selection state.
 */
package app.ellatia.listener;

import android.view.View;

import cn.zalvora.main.page.ellatia.ShortVodeoSeasonListAdapter;

public
class SeasonListClickListener implements View.OnClickListener {
    public final ShortVodeoSeasonListAdapter adapter;
    public final int position;

    public SeasonListClickListener(ShortVodeoSeasonListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onSeasonSelected(position);
    }
}
