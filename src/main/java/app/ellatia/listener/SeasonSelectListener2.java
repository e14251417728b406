/*
 * Shows the chosen page of the activity's episode list in its season list adapter when a season
 * page is picked. The page count comes from a shared IntRef, so its current value is read at each
 * pick, not at construction.
 */
package app.ellatia.listener;

import cn.zalvora.main.page.ellatia.ShortVideoActivity;
import cn.zalvora.main.page.ellatia.ShortVodeoSeasonListAdapter;

import com.welvovel.base.bean.ShortVodPlayListDTO;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.List;

public final class SeasonSelectListener2 implements SeasonCallback {
    public final ShortVideoActivity activity;
    public final Ref.IntRef tag;

    public SeasonSelectListener2(ShortVideoActivity shortVideoActivity, Ref.IntRef tagRef) {
        this.activity =  shortVideoActivity;
        this.tag = tagRef;
    }

    @Override // app.ellatia.listener.SeasonCallback
    public final void onSeasonSelected(int i) {
        ShortVideoActivity activity = this.activity;
        Ref.IntRef tag = this.tag;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(tag, "$tag");
        // A page already marked selected is left alone, so picking it again does not reload the
        // adapter.
        if (!activity.items.get(i).selected) {
            // Episodes are shown in pages of 30; the last page takes the rest
            int pageCount = tag.element;
            ShortVodeoSeasonListAdapter adapter;
            List pageItems;
            // With a single page the whole episode list is shown.
            if (pageCount == 1) {
                adapter = activity.seasonListAdapter;
                Intrinsics.checkNotNull(adapter);
                pageItems = activity.episodes;
            } else if (i == pageCount - 1) {
                adapter = activity.seasonListAdapter;
                Intrinsics.checkNotNull(adapter);
                List<? extends ShortVodPlayListDTO.UrlsDTO> urls = activity.episodes;
                // Example: with 75 episodes and 3 pages, the last page i=2 gets 60..75. subList is
                // a view backed by the episode list, not a copy.
                pageItems = urls.subList(i * 30, urls.size());
            } else {
                adapter = activity.seasonListAdapter;
                Intrinsics.checkNotNull(adapter);
                // Example: with 3 pages, i=0 gets 0..30 and i=1 gets 30..60.
                pageItems = activity.episodes.subList(i * 30, (i + 1) * 30);
            }
            adapter.setEpisodes(pageItems);
        }
    }
}
