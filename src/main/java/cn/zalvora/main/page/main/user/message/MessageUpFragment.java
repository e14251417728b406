/*
 * Lists UpListBean rows from MessageUpViewModel for the user id in the "user_id" argument, each
 * with a nickname, formatted time, circular avatar and selection marker. Unlike the fan and follow
 * lists, it has no logged-in check: both the row-tap and child-tap listeners are always attached.
 * The tvSelect and tvSelectCount buttons get listeners that keep this fragment. observe ties the
 * view model's allChecked and checkedCount to two observers, while MyAdapter.selectMode decides on
 * each bind whether the markers show.
 */
package cn.zalvora.main.page.main.user.message;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.date.DateUtils;
import app.main.user.message.MessageUpDeleteClickListener;
import app.main.user.message.MessageUpSelectAllClickListener;
import app.main.user.message.MessageUpSelectCountObserver;
import app.main.user.message.UpEditModeObserver;
import app.main.user.message.UpItemClickListener;
import app.main.user.message.UpItemClickListener2;

import cn.zalvora.main.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvovel.base.bean.UpListBean;
import com.welvovel.base.ui.BaseRefreshFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

public final class MessageUpFragment extends BaseRefreshFragment<UpListBean, MessageUpViewModel> {
    public static final int pageStart = 0;

    @Override
    public boolean isActivityMode() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_mesage;
    }

    @Override
    public void initLayoutManager() {
        layoutManager = new LinearLayoutManager(getMContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoadData();
    }

    @Override
    public void initAdapter() {
        Bundle arguments = getArguments();
        // No bundle gives null, which checkNotNull turns into an exception; a bundle without
        // "user_id" gives 0.
        Integer userId = arguments == null ? null : arguments.getInt("user_id", 0);
        Intrinsics.checkNotNull(userId);
        // pageIndex carries the user id from here on, not a page counter.
        getViewModel().pageIndex = userId;
        adapter = new MyAdapter();
        // adapter was assigned on the line above, so both listeners are set for every viewer,
        // whoever owns the list.
        if (adapter != null) {
            adapter.setOnItemClickListener(new UpItemClickListener2(this));
        }
        if (adapter != null) {
            adapter.setOnItemChildClickListener(new UpItemClickListener(this));
        }
        // The fragment view must already be created; with a null getView(), the cast is null and
        // setOnClickListener throws.
        View inflate = getView();
        ((TextView) (inflate == null ? null : inflate.findViewById(R.id.tvSelect))).setOnClickListener(new MessageUpSelectAllClickListener(this));
        View view2 = getView();
        ((TextView) (view2 != null ? view2.findViewById(R.id.tvSelectCount) : null)).setOnClickListener(new MessageUpDeleteClickListener(this));
    }

    @Override
    public void observe() {
        super.observe();
        MessageUpViewModel viewModel = getViewModel();
        viewModel.allChecked.observe(this, new UpEditModeObserver(this));
        viewModel.checkedCount.observe(this, new MessageUpSelectCountObserver(this));
    }

    @Override
    public Class<MessageUpViewModel> viewModelClass() {
        return MessageUpViewModel.class;
    }

    public static final class MyAdapter extends BaseQuickAdapter<UpListBean, BaseViewHolder> {
        /**
         * Read only inside convert, so a change shows up on a row only once that row is bound
         * again.
         */
        public boolean selectMode;

        public MyAdapter() {
            super(R.layout.item_message);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, UpListBean upListBean) {
            Intrinsics.checkNotNullParameter(baseViewHolder, "helper");
            Intrinsics.checkNotNullParameter(upListBean, "item");
            baseViewHolder.setText(R.id.tv_title, upListBean.getUser_nick_name());
            // The long literal keeps the multiplication in long arithmetic, so 1,700,000,000
            // seconds becomes 1,700,000,000,000 milliseconds without int overflow.
            baseViewHolder.setText(R.id.tv_time, DateUtils.formatTime$default(upListBean.getAdd_time() * 1000L, null, 1));
            Context mContext = this.mContext;
            Intrinsics.checkNotNullExpressionValue(mContext, "mContext");
            String user_portrait = upListBean.getUser_portrait();
            View view = baseViewHolder.getView(R.id.iv_image);
            Intrinsics.checkNotNullExpressionValue(view, "helper.getView(R.id.iv_image)");
            ImageView imageView = (ImageView) view;
            // circle-cropped avatar with img_cover as placeholder
            RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop()).error(com.welvovel.base.R.mipmap.img_cover).placeholder(com.welvovel.base.R.mipmap.img_cover);
            // A null or empty portrait skips the image load and shows the placeholder.
            if (user_portrait != null && user_portrait.length() != 0) {
                // RESOURCE caches the decoded, circle-cropped image on disk, so binding the same
                // URL again skips the crop.
                Glide.with(mContext).load(user_portrait).diskCacheStrategy(DiskCacheStrategy.RESOURCE).apply(options).into(imageView);
            } else {
                // Clearing cancels a load still pending from this recycled view's previous row, so
                // it cannot overwrite the placeholder.
                Glide.with(mContext).clear(imageView);
                imageView.setImageResource(com.welvovel.base.R.mipmap.img_cover);
            }
            View view2 = baseViewHolder.getView(R.id.is_sel);
            // 0 is View.VISIBLE and 8 is View.GONE; outside select mode the marker takes no space,
            // though its selected state still tracks isChecked.
            view2.setVisibility(selectMode ? 0 : 8);
            view2.setSelected(upListBean.isChecked());
            // taps on the avatar go to the item child click listener (the liker's home)
            baseViewHolder.addOnClickListener(R.id.iv_image);
        }
    }
}
