/*
 * Routes taps on favourite rows either to the view model's check toggle or to the player activity.
 * When the player opens, the video id goes in as the KEY_VOD_ID extra, set through StringHelper.
 */
package app.main.page.collect.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvovel.base.BaseApp;
import com.welvovel.base.bean.CollectBean;
import com.zalvora.video.PlayerActivity;
import com.zalvora.video.R;

import app.util.StringHelper;
import cn.zalvora.main.page.collect.CollectFragment;

/**
 * In edit mode a tap only toggles the item's check. Otherwise it opens the player for the
 * favourite's video; an empty id or "0" opens nothing.
 */
public final class ItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final CollectFragment fragment;

    public ItemClickListener(CollectFragment collectFragment) {
        this.fragment = collectFragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The branch follows the adapter's editMode flag, which EditModeObserver sets from the
        // view model's edit state.
        if (((CollectFragment.MyAdapter) fragment.adapter).editMode) {
            fragment.getViewModel().toggleItem(position);
            return;
        }
        // The id is taken from the row the adapter holds at position. A numeric id of 0 becomes
        // "0" and is skipped below.
        String vodId = String.valueOf(((CollectBean) adapter.getItem(position)).getUlog_rid());
        if (!TextUtils.isEmpty(vodId) && !"0".equals(vodId)) {
            Intent intent = new Intent(BaseApp.getInstance(), PlayerActivity.class);
            StringHelper.putExtraAndTrack(intent, "KEY_VOD_ID", vodId);
            // The player slides in from the right while the current screen stays still.
            ActivityUtils.startActivity(intent, R.anim.slide_in_right, R.anim.no_anim);
        }
    }
}
