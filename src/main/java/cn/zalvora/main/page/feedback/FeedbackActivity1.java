/*
 * Shows a fixed list of eight feedback categories in a RecyclerView, one row per string. Row
 * clicks go to the shared FeedbackItemClickListener.INSTANCE. The view model class is declared,
 * but no data from it is observed or loaded here.
 */
package cn.zalvora.main.page.feedback;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.feedback.load.FeedbackItemClickListener;

import cn.zalvora.main.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvovel.base.ui.BaseVmActivity;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public final class FeedbackActivity1 extends BaseVmActivity<FeedbackViewModel> {
    public static final int DEFAULT_TYPE;

    /**
     * Row order follows this list: adapter position 0 is the first string and position 7 is the
     * last.
     */
    public ArrayList<String> feedbackTypes = CollectionsKt.arrayListOf(
            "内容错误",
            "声音画面不一致",
            "播放卡顿",
            "在线视频无法播放",
            "下载失败",
            "下载视频无法播放",
            "留言求片",
            "其他"
    );

    @Override
    public void _$_clearFindViewByIdCache() { }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback1;
    }

    @Override
    public boolean getLightMode() {
        return true;
    }

    @Override
    public void initData() { }

    @Override
    public void initView() {
        setHeadTitle("留言反馈");
        setBackVisible(true);
        setBackIsWhite(false);
        setHeadTitleColor(R.color.text_color);

        // 设置 RecyclerView
        ((RecyclerView) findViewById(R.id.recycle)).setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built on this same list, so the rows mirror feedbackTypes in order.
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(
                R.layout.item_feedback_type, feedbackTypes) {

            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // Each row shows only the category text, in the view R.id.tv.
                helper.setText(R.id.tv, item);
            }
        };
        ((RecyclerView) findViewById(R.id.recycle)).setAdapter(adapter);
        // One shared listener instance serves every row.
        adapter.setOnItemClickListener(FeedbackItemClickListener.INSTANCE);
    }

    @Override
    public void observe() {
        super.observe();
    }

    /**
     * Left empty, so this screen does nothing on the header action.
     */
    @Override
    public void onActionClick() { }

    @Override
    public Class<FeedbackViewModel> viewModelClass() {
        return FeedbackViewModel.class;
    }

    static {
        DEFAULT_TYPE = 0;
    }
}
