/*
 * Opens the player for the video behind a tapped comment. A tap on ll_video looks up the
 * CommentBean at that position in the fragment's adapter. When the bean carries a usable vod id,
 * it starts PlayerActivity with that id.
 */
package app.ui.user.home.listeners;

import app.util.StringHelper;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.user.user_home.MyCommentFragment;

import com.zalvora.video.PlayerActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvovel.base.BaseApp;
import com.welvovel.base.bean.CommentBean;

public final class MyCommentVideoClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final MyCommentFragment fragment;

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        MyCommentFragment fragment = this.fragment;
        if (view.getId() == R.id.ll_video) {
            BaseQuickAdapter listAdapter = fragment.adapter;
            CommentBean bean;
            // With no adapter, bean stays null and the tap is ignored.
            if (listAdapter == null) {
                bean = null;
            } else {
                bean = (CommentBean) listAdapter.getItem(position);
            }
            if (bean != null) {
                String vodId = bean.getVod_id();
                if (vodId != null) {
                    // "0" marks a comment without a playable video
                    if (!TextUtils.isEmpty(vodId) && !vodId.equals("0")) {
                        // Examples: a vod_id of null, "" or "0" does nothing, while "123" opens
                        // the player; the intent is built on BaseApp's context.
                        Intent intent = new Intent(BaseApp.getContext(), PlayerActivity.class);
                        StringHelper.putExtraAndTrack(intent, "KEY_VOD_ID", vodId);
                        // The player enters with slide_in_right, and no_anim is used for the exit.
                        com.blankj.utilcode.util.ActivityUtils.startActivity(intent, com.zalvora.video.R.anim.slide_in_right, com.zalvora.video.R.anim.no_anim);
                    }
                }
            }
        }
    }

    public MyCommentVideoClickListener(MyCommentFragment fragment) {
        this.fragment = fragment;
    }

}
