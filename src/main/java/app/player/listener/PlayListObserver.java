/*
 * LiveData observer that, on the first VodBean it receives, gives the fragment's rv_downloadlist
 * RecyclerView a grid layout and the fragment's adapter. The chosen column count is stored in the
 * fragment's columnCount field. Later values find a layout manager already set and change nothing.
 */
package app.player.listener;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvora.video.PlayListFragment;
import com.zalvora.video.R;
import com.welvovel.base.bean.VodBean;

import kotlin.jvm.internal.Intrinsics;

public final class PlayListObserver implements Observer {
    public final PlayListFragment fragment;
    @Override
    public final void onChanged(Object value) {
        PlayListFragment this$0 = this.fragment;
        VodBean vodBean = (VodBean) value;
        int DEFAULT_INDEX = PlayListFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A null layout manager shows that setup has not run yet. The view must exist, because a
        // null getView() makes the cast yield null and the call throw.
        RecyclerView.LayoutManager layoutManager = ((RecyclerView) (this$0.getView() == null ? null : this$0.getView().findViewById(R.id.rv_downloadlist))).getLayoutManager();
        // Set up the grid only once; type 3 uses fewer columns
        if (layoutManager == null) {
            // Example: type_id 3 gives 3 columns and any other type_id gives 5; the grid uses
            // orientation 1 (vertical) and is not reversed.
            this$0.columnCount = vodBean.getType_id() != 3 ? 5 : 3;
            ((RecyclerView) (this$0.getView() == null ? null : this$0.getView().findViewById(R.id.rv_downloadlist))).setLayoutManager(new GridLayoutManager(this$0.getMContext(), this$0.columnCount, 1, false));
            ((RecyclerView) (this$0.getView() != null ? this$0.getView().findViewById(R.id.rv_downloadlist) : null)).setAdapter(this$0.getAdapter());
        }
    }

    public PlayListObserver(PlayListFragment fragment) {
        this.fragment = fragment;
    }
}
