package app.ellatia.listener;

import android.view.View;

import base.app.common.widget.dialog.SeasonSelectDialog;

import cn.zalvora.main.page.ellatia.ShortVideoActivity;

/**
 * The locked-episode prompt's "watch an ad" choice: loads the rewarded ad that unlocks the episode
 * shown in view.
 */
public final class SectionClickListener implements SeasonSelectDialog.OnSectionClickListener {
    public final ShortVideoActivity activity;
    public final View view;

    public SectionClickListener(ShortVideoActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onSectionClick(int index) {
        new RewardAdLoader(activity, view).loadRewardAd(1, index);
    }
}
