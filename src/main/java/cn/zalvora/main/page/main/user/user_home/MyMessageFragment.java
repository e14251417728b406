/*
 * Shows system messages in a refreshable list, one item_message row per SystemMessageBean, with an
 * optional selection mode. initAdapter attaches listeners to item taps, to the tvSelect text
 * (select all) and to the tvSelectCount text (delete). observe feeds the view model's allChecked
 * and checkedCount to observers built around this fragment. MyAdapter binds each row and shows the
 * selection mark only while its selectMode flag is true.
 */
package cn.zalvora.main.page.main.user.user_home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.user.message.SystemMessageViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvovel.base.bean.SystemMessageBean;
import com.welvovel.base.ui.BaseRefreshFragment;

import app.ui.user.home.listeners.MyMessageItemClickListener;
import app.ui.user.home.listeners.SelectAllMessagesClickListener;
import app.ui.user.home.listeners.SelectCountObserver;
import app.ui.user.home.listeners.DeleteClickListener;
import app.ui.user.home.listeners.MyMessageSubmittingObserver;

import app.date.DateUtils;

/**
 * 系统消息
 */
public final class MyMessageFragment extends BaseRefreshFragment<SystemMessageBean, SystemMessageViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_mesage;
    }

    @Override
    public void initAdapter() {
        // adapter is a base-class field. It must be set here before its item click listener can be
        // attached.
        adapter = new MyAdapter();
        adapter.setOnItemClickListener(new MyMessageItemClickListener(this));

        (getView() == null ? null : (TextView) getView().findViewById(R.id.tvSelect)).setOnClickListener(new SelectAllMessagesClickListener(this));

        (getView() == null ? null : (TextView) getView().findViewById(R.id.tvSelectCount)).setOnClickListener(new DeleteClickListener(this));
    }

    @Override
    public boolean isActivityMode() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calls lazyLoadData on every resume, not only the first one, so each return to this
        // fragment asks the base class to load again.
        lazyLoadData();
    }

    @Override
    public void initLayoutManager() {
        layoutManager = new LinearLayoutManager(getMContext());
    }

    public static final class MyAdapter extends BaseQuickAdapter<SystemMessageBean, BaseViewHolder> {
        /**
         * Read in convert, so a change affects only rows bound afterwards. Rows already on screen
         * keep their old mark until they are rebound.
         */
        public boolean selectMode;

        public MyAdapter() {
            super(R.layout.item_message);
        }

        @Override
        public void convert(BaseViewHolder helper, SystemMessageBean item) {
            helper.setText(R.id.tv_title, item.getTitle());
            helper.setText(R.id.tv_message, item.getContent());
            // add_time is multiplied by 1000 before formatting, so a stored value of 5 reaches the
            // formatter as 5000.
            helper.setText(R.id.tv_time, DateUtils.formatTime$default(item.getAdd_time() * 1000, null, 1));

            // Visibility of is_show depends only on whether status equals 2. iv_image gets the
            // constant false, the same for every row.
            helper.setGone(R.id.is_show, item.getStatus() == 2);

            helper.setGone(R.id.iv_image, false);

            View isSel = helper.getView(R.id.is_sel);
            // The mark is visible only in selectMode, but its selected state follows isChecked
            // even while it is hidden.
            isSel.setVisibility(selectMode ? View.VISIBLE : View.GONE);
            isSel.setSelected(item.isChecked());
        }
    }

    @Override
    public void observe() {
        super.observe();

        SystemMessageViewModel viewModel = getViewModel();
        viewModel.allChecked.observe(this, new MyMessageSubmittingObserver(this));
        viewModel.checkedCount.observe(this, new SelectCountObserver(this));
    }

    @Override
    public void _$_clearFindViewByIdCache() {}

    @Override
    public Class<SystemMessageViewModel> viewModelClass() {
        return SystemMessageViewModel.class;
    }

    public static final int INITIAL_VALUE = 0;
}
