/*
 * Lists MessageFansBean rows from MessageFollowViewModel for the user id in the "user_id"
 * argument, using the item_follow row layout. initAdapter stores the id in the view model, builds
 * MyAdapter with an isSelf flag taken from a comparison against the logged-in user, and attaches
 * the row-tap, child-tap and tvSelect/tvSelectCount listeners, each of which keeps this fragment.
 * observe links the view model's allChecked and checkedCount to two observers. The adapter's
 * selectMode field decides on each bind whether the selection markers appear.
 */
package cn.zalvora.main.page.main.user.message;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.date.DateUtils;
import app.main.user.message.FollowDeleteClickListener;
import app.main.user.message.FollowEditModeObserver;
import app.main.user.message.FollowItemClickListener;
import app.main.user.message.FollowSelectAllClickListener;
import app.main.user.message.FollowSelectionObserver;
import app.main.user.message.MessageFollowItemChildClickListener;

import cn.zalvora.main.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvovel.base.AppConfig;
import com.welvovel.base.bean.MessageFansBean;
import com.welvovel.base.ui.BaseRefreshFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

public final class MessageFollowFragment extends BaseRefreshFragment<MessageFansBean, MessageFollowViewModel> {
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
        // lazyLoadData runs on every resume, not only the first one, so coming back to this screen
        // calls it again.
        lazyLoadData();
    }

    @Override
    public void initAdapter() {
        Bundle arguments = getArguments();
        // With no bundle the value is null and checkNotNull throws; a bundle lacking "user_id"
        // yields 0.
        Integer userId = arguments == null ? null : arguments.getInt("user_id", 0);
        Intrinsics.checkNotNull(userId);
        // From here on pageIndex holds the user id, and the two ownership checks below read it
        // back.
        getViewModel().pageIndex = userId;
        boolean isSelf = true;
        // Example: with login id 42, argument 42 keeps isSelf true, while argument 7 or no login
        // at all makes it false.
        if (AppConfig.loginData == null || getViewModel().pageIndex != AppConfig.loginData.getUser_id()) {
            isSelf = false;
        }
        adapter = new MyAdapter(isSelf);
        if (adapter != null) {
            adapter.setOnItemClickListener(new FollowItemClickListener(this));
        }
        // Child taps on tv_gz and tv_dgz get a listener only when this list belongs to the
        // logged-in user; on other lists those taps go nowhere.
        if (AppConfig.loginData != null && getViewModel().pageIndex == AppConfig.loginData.getUser_id()) {
            if (adapter != null) {
                adapter.setOnItemChildClickListener(new MessageFollowItemChildClickListener(this));
            }
        }
        // This needs the fragment view to exist; a null getView() turns into a null TextView, and
        // the setOnClickListener call throws.
        View inflate = getView();
        ((TextView) (inflate == null ? null : inflate.findViewById(R.id.tvSelect))).setOnClickListener(new FollowSelectAllClickListener(this));
        View view2 = getView();
        ((TextView) (view2 != null ? view2.findViewById(R.id.tvSelectCount) : null)).setOnClickListener(new FollowDeleteClickListener(this));
    }

    @Override
    public void observe() {
        super.observe();
        MessageFollowViewModel viewModel = getViewModel();
        viewModel.allChecked.observe(this, new FollowEditModeObserver(this));
        viewModel.checkedCount.observe(this, new FollowSelectionObserver(this));
    }

    @Override
    public Class<MessageFollowViewModel> viewModelClass() {
        return MessageFollowViewModel.class;
    }

    public static final class MyAdapter extends BaseQuickAdapter<MessageFansBean, BaseViewHolder> {
        /**
         * convert reads this only while binding, so flipping it affects a row only after that row
         * is bound again.
         */
        public boolean selectMode;
        public final boolean isSelf;

        public MyAdapter(boolean isSelf) {
            super(R.layout.item_follow);
            this.isSelf = isSelf;
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, MessageFansBean messageFansBean) {
            Intrinsics.checkNotNullParameter(baseViewHolder, "helper");
            Intrinsics.checkNotNullParameter(messageFansBean, "item");
            baseViewHolder.setText(R.id.tv_title, messageFansBean.getUser_nick_name());
            // Multiplying by the long 1000L turns a seconds count into milliseconds, e.g.
            // 1,700,000,000 to 1,700,000,000,000, without int overflow.
            baseViewHolder.setText(R.id.tv_time, DateUtils.formatTime$default(messageFansBean.getAdd_time() * 1000L, null, 1));
            if (isSelf) {
                // is_fans 0 or 1 gives tv_gz and tv_dgz opposite flags, and any other value gives
                // false to both; when isSelf is false, neither call happens.
                baseViewHolder.setGone(R.id.tv_gz, messageFansBean.is_fans() == 0);
                baseViewHolder.setGone(R.id.tv_dgz, messageFansBean.is_fans() == 1);
            }
            Context mContext = this.mContext;
            Intrinsics.checkNotNullExpressionValue(mContext, "mContext");
            String user_portrait = messageFansBean.getUser_portrait();
            View view = baseViewHolder.getView(R.id.iv_image);
            Intrinsics.checkNotNullExpressionValue(view, "helper.getView(R.id.iv_image)");
            ImageView imageView = (ImageView) view;
            // circle-cropped avatar with img_cover as placeholder
            RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop()).error(com.welvovel.base.R.mipmap.img_cover).placeholder(com.welvovel.base.R.mipmap.img_cover);
            // A null or empty portrait skips the image load and shows the placeholder instead.
            if (user_portrait != null && user_portrait.length() != 0) {
                Glide.with(mContext).load(user_portrait).diskCacheStrategy(DiskCacheStrategy.RESOURCE).apply(options).into(imageView);
            } else {
                // This cancels a request still pending from the view's previous row, so that
                // avatar cannot arrive over the placeholder.
                Glide.with(mContext).clear(imageView);
                imageView.setImageResource(com.welvovel.base.R.mipmap.img_cover);
            }
            View view2 = baseViewHolder.getView(R.id.is_sel);
            view2.setVisibility(selectMode ? 0 : 8);
            view2.setSelected(messageFansBean.isChecked());
            baseViewHolder.addOnClickListener(R.id.tv_gz, R.id.tv_dgz);
        }
    }
}
