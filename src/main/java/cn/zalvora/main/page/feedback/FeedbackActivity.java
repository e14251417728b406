/*
 * Shows a feedback form whose text, title and type come from the launching intent, and sends the
 * text through FeedbackViewModel. initView decides from the app config whether adEnabled stays
 * set. adListener submits the current feedbackType and field text once a valid reward arrives, and
 * it clears the view model's submitting flag on both of its callbacks. Type changes, submit taps
 * and the success result go to FeedbackTypeListener, SubmitClickListener and FeedbackObserver, and
 * each of these is given this activity. onActionClick opens FeedbackListActivity.
 */
package cn.zalvora.main.page.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.feedback.load.FeedbackObserver;
import app.feedback.load.FeedbackTypeListener;
import app.feedback.load.SubmitClickListener;

import cn.zalvora.main.R;

import com.welvovel.base.AppConfig;
import com.welvovel.base.bean.AdvertisementBean;
import com.welvovel.base.bean.AppConfigBean;
import com.welvovel.base.ui.BaseVmActivity;

import app.ellatia.listener.reward.RewardAdListenerAdapter;

public final class FeedbackActivity extends BaseVmActivity<FeedbackViewModel> {
    /**
     * Assigned 0 in the static block rather than at declaration.
     */
    public static final int DEFAULT_TYPE;
    /**
     * Starts at 1, but initView overwrites it with the intent's type extra, or 0 if that extra is
     * absent. adListener submits whatever value it holds when the reward arrives.
     */
    public int feedbackType = 1;
    /**
     * Cleared in initView when no usable ad tag is found, and in adListener after a valid reward.
     */
    public boolean adEnabled = true;
    public RewardAdListenerAdapter adListener = new RewardAdListenerAdapter() {
        @Override
        public void onAdClose() {
            // Closing the ad ends the submitting state even when no reward was granted.
            FeedbackActivity.this.getMViewModel().getSubmitting().setValue(Boolean.FALSE);
        }

        @Override
        public void onRewardArrived(boolean rewardValid, int rewardType, Bundle extraInfo) {
            // Reset before the validity check, so an invalid reward also leaves submitting false.
            FeedbackActivity.this.getMViewModel().getSubmitting().setValue(Boolean.FALSE);
            if (!rewardValid) {
                return;
            }
            // Cleared before submitting, so adEnabled stays false from here on.
            FeedbackActivity.this.adEnabled = false;
            FeedbackViewModel mViewModel = FeedbackActivity.this.getMViewModel();
            int feedbackType = FeedbackActivity.this.feedbackType;
            // The content is read from the field's text at reward time, not captured when submit
            // was tapped.
            String content = ((EditText) FeedbackActivity.this.findViewById(R.id.et_content)).getText().toString();
            mViewModel.submitFeedback(feedbackType, content);
        }
    };

    static {
        DEFAULT_TYPE = 0;
    }

    /**
     * Static accessor that lets code outside the class reach the view model of a given instance.
     */
    public static final FeedbackViewModel viewModelOf(FeedbackActivity feedbackActivity) {
        return feedbackActivity.getMViewModel();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public boolean getLightMode() {
        return true;
    }

    @Override
    public void initView() {
        // tag of the advertisement at position 7, only when that advertisement is enabled
        String tag = "";
        AppConfigBean config = AppConfig.configBean;
        if (config != null) {
            Iterable<AdvertisementBean> adList = config.getAd_list();
            if (adList != null) {
                for (AdvertisementBean bean : adList) {
                    // The loop stops at the first bean with position 7. If its status is not 1,
                    // the tag stays empty and any later position-7 beans are ignored.
                    if (bean.getPosition() == 7) {
                        if (bean.getStatus() == 1) {
                            tag = bean.getTag();
                        }
                        break;
                    }
                }
            }
        }
        // An empty tag covers several cases: no config or ad list, no position-7 bean, a disabled
        // one, or a matched bean with an empty tag. Every one of them turns adEnabled off.
        if (TextUtils.isEmpty(tag)) {
            adEnabled = false;
        }
        String name = getIntent().getStringExtra("name");
        String feedTitle = getIntent().getStringExtra("feed_title");
        // getIntExtra falls back to 0 here, not to the field's initial 1.
        feedbackType = getIntent().getIntExtra("type", 0);
        ((EditText) findViewById(R.id.et_content)).setText(name);
        setHeadTitle(feedTitle);
        setBackVisible(true);
        setBackIsWhite(false);
        setHeadTitleColor(R.color.text_color);
        setHeadRightText("记录");
        setHeadRightTextSize(14.0f);
        setHeadRightTextColor(R.color.color_666);
        ((RadioGroup) findViewById(R.id.radio_group)).setOnCheckedChangeListener(new FeedbackTypeListener(this));
        AppConfigBean currentConfig = AppConfig.configBean;
        ((TextView) findViewById(R.id.tv_download_url)).setText(new StringBuilder("如出现无法播放、闪退等情况。请点击\n")
                .append(currentConfig == null ? null : currentConfig.getDownload_url())
                .append(" 下载最新版本").toString());
        ((EditText) findViewById(R.id.et_content)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // Only the button's background changes. Its click listener stays attached whether
                // or not the field is empty.
                TextView submitView = (TextView) FeedbackActivity.this.findViewById(R.id.tv_submit);
                // Edits that empty the field grey the button, and any text gives it the main
                // colour. The watcher is added after the name prefill above, so that prefill does
                // not recolour the button.
                if (TextUtils.isEmpty(String.valueOf(sequence))) {
                    submitView.setBackgroundResource(R.color.text_color_e5e6eb);
                } else {
                    submitView.setBackgroundResource(R.color.main);
                }
            }
        });
        ((TextView) findViewById(R.id.tv_submit)).setOnClickListener(new SubmitClickListener(this));
    }

    @Override
    public void observe() {
        super.observe();
        // The observer is tied to this activity's lifecycle, so FeedbackObserver receives values
        // only while the activity is started.
        getMViewModel().submitSuccess.observe(this, new FeedbackObserver(this));
    }

    @Override
    public void onActionClick() {
        // Starts FeedbackListActivity with no extras.
        startActivity(new Intent(this, FeedbackListActivity.class));
    }

    @Override
    public void initData() {
    }

    @Override
    public Class<FeedbackViewModel> viewModelClass() {
        return FeedbackViewModel.class;
    }
}
