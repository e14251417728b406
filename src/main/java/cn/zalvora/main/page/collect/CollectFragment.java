/*
 * Shows the signed-in user's favourites as a refreshable list with an edit mode for selecting and
 * deleting entries. initAdapter gives the view model its user id, builds MyAdapter and wires item
 * clicks plus the select-all and delete-confirm text views. observe then subscribes listeners to
 * the view model's edit-mode and selected-count LiveData, so state changes flow from the view
 * model back into the adapter and header.
 */
package cn.zalvora.main.page.collect;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.zalvora.main.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvovel.base.AppConfig;
import com.welvovel.base.bean.CollectBean;
import com.welvovel.base.ui.BaseRefreshFragment;

import app.collect.listener.DeleteConfirmClickListener;
import app.main.page.collect.listener.EditModeObserver;
import app.main.page.collect.listener.ItemClickListener;
import app.collect.listener.SelectAllClickListener;
import app.collect.listener.SelectCountObserver;


public final class CollectFragment extends BaseRefreshFragment<CollectBean, CollectViewModel> {

    public static final int defaultIndex;

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public boolean isActivityMode() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collect;
    }

    @Override
    public void initAdapter() {
        // Needs a signed-in user, because loginData is dereferenced here; fetchList sends this id,
        // so it has to be set before the first load.
        this.getViewModel().userId = AppConfig.loginData.getUser_id();
        this.adapter = new MyAdapter();
        this.adapter.setOnItemClickListener(new ItemClickListener(this));
        // initAdapter has to run after the fragment's view exists: a null view yields a null
        // TextView and the setOnClickListener call throws.
        View view = this.getView();
        ((TextView) (view == null ? null : view.findViewById(R.id.tvSelect))).setOnClickListener(new SelectAllClickListener(this));
        View countView = this.getView();
        ((TextView) (countView == null ? null : countView.findViewById(R.id.tvSelectCount))).setOnClickListener(new DeleteConfirmClickListener(this));
    }

    @Override
    public void initLayoutManager() {
        this.setBackIsWhite(false);
        this.setHeadTitleColor(R.color.text_color);
        this.setHeadTitle("我的收藏");
        this.setHeadRightText("编辑");
        this.setHeadRightTextSize(14.0F);
        this.setHeadRightTextColor(R.color.main);
        this.layoutManager = new LinearLayoutManager(this.getMContext());
    }

    @Override
    public void observe() {
        super.observe();
        CollectViewModel model = (CollectViewModel) this.getViewModel();
        // Both observers are tied to the fragment's lifecycle, so updates stop once it is
        // destroyed.
        model.editModeData.observe(this, new EditModeObserver(this));
        model.selectedCountData.observe(this, new SelectCountObserver(this));
    }

    /**
     * With force false, setEditMode ignores the mode argument and flips the current state, so the
     * header button toggles edit mode; leaving edit mode clears every check and publishes a count
     * of 0.
     */
    @Override
    public void onActionClick() {
        ((CollectViewModel) this.getViewModel()).setEditMode(false, false);
    }

    @Override
    public Class<CollectViewModel> viewModelClass() {
        return CollectViewModel.class;
    }

    static {
        defaultIndex = 0;
    }

    public static final class MyAdapter extends BaseQuickAdapter<CollectBean, BaseViewHolder> {
        /**
         * Read on each bind in convert, so a change only shows after the rows are rebound.
         */
        public boolean editMode;

        public MyAdapter() {
            super(R.layout.item_collect);
        }

        @Override
        public void convert(BaseViewHolder helper, CollectBean item) {
            Context context = this.mContext;
            String url = item.getData().getPic();
            ImageView imageView = (ImageView) helper.getView(R.id.image);
            // A null or empty pic skips Glide, so no image request is made for that row.
            if (!(url == null || url.length() == 0)) {
                Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
            }

            helper.setText(R.id.tv_vod_name, item.getData().getName());
            helper.setText(R.id.tv_vod_msg, item.getData().getRemark());
            View selectView = helper.getView(R.id.is_sel);
            helper.setGone(R.id.tv_update_tip, item.getUpdate_tip() == 1);
            // The selection marker shows only in edit mode, and its selected state mirrors the
            // item's checked flag that toggleItem flips.
            selectView.setVisibility(editMode ? View.VISIBLE : View.GONE);
            selectView.setSelected(item.isChecked());
        }
    }
}
