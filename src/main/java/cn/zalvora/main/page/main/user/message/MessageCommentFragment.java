/*
 * Lists comment messages in a refreshable list with an edit mode. MyAdapter draws each row and
 * shows a selection marker only while its selectable flag is set. The view model's allChecked and
 * checkedCount LiveData drive CommentEditObserver and CommentSelectionObserver. Clicks on rows,
 * avatars, tvSelect and tvSelectCount go to listener objects that hold this fragment. The list is
 * requested again on every resume.
 */
package cn.zalvora.main.page.main.user.message;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.date.DateUtils;
import app.main.user.message.CommentEditObserver;
import app.main.user.message.CommentItemClickListener;
import app.main.user.message.CommentItemClickListener2;
import app.main.user.message.CommentSelectAllClickListener;
import app.main.user.message.CommentSelectionObserver;
import app.main.user.message.DeleteCommentClickListener;

import cn.zalvora.main.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvovel.base.bean.MessageCommentBean;
import com.welvovel.base.ui.BaseRefreshFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

public final class MessageCommentFragment extends BaseRefreshFragment<MessageCommentBean, MessageCommentViewModel> {

    @Override
    public void initAdapter() {

        adapter = new MyAdapter();
        if (adapter != null) {
            adapter.setOnItemClickListener(new CommentItemClickListener2(this));
        }
        if (adapter != null) {
            adapter.setOnItemChildClickListener(new CommentItemClickListener(this));
        }

        // getView() must already be non-null here, so the base class has to call initAdapter after
        // the view is created.
        View tvSelect = getView().findViewById(R.id.tvSelect);
        View tvSelectCount = getView().findViewById(R.id.tvSelectCount);
        tvSelect.setOnClickListener(new CommentSelectAllClickListener(this));
        tvSelectCount.setOnClickListener(new DeleteCommentClickListener(this));
    }



    @Override
    public void initLayoutManager() {
        layoutManager = new LinearLayoutManager(getMContext());
    }

    @Override
    public boolean isActivityMode() {
        return true;
    }

    @Override
    public Class<MessageCommentViewModel> viewModelClass() {
        return MessageCommentViewModel.class;
    }

    public static final class MyAdapter extends BaseQuickAdapter<MessageCommentBean, BaseViewHolder> {

        /**
         * One flag serves all rows, and convert reads it, so a change shows only after the rows
         * are bound again.
         */
        public boolean selectable;

        public MyAdapter() {
            super(R.layout.item_message);
        }

        @Override
        public void convert(BaseViewHolder helper, MessageCommentBean item) {
            helper.setText(R.id.tv_title, item.getUser_nick_name());
            helper.setText(R.id.tv_message, "评论了您：" + item.getContent());
            // add_time is in seconds. The long multiply turns 3,000,000 into 3,000,000,000 ms
            // without wrapping past the int limit.
            helper.setText(R.id.tv_time, DateUtils.formatTime$default(item.getAdd_time() * 1000L, null, 1));
            Context mContext = this.mContext;
            String url = item.getUser_portrait();
            View view = helper.getView(R.id.iv_image);
            ImageView imageView = (ImageView) view;

            // Avatars are cropped to circles, with img_cover shown while loading and when a load
            // fails.
            RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop())
                    .error(com.welvovel.base.R.mipmap.img_cover)
                    .placeholder(com.welvovel.base.R.mipmap.img_cover);
            if(url != null && url.length() != 0){
                  Glide.with(mContext).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).apply(options).into(imageView);
            } else {
                  // An empty url clears any pending request on the recycled view and shows the
                  // same img_cover as a failed load.
                  Glide.with(mContext).clear(imageView);
                  imageView.setImageResource(com.welvovel.base.R.mipmap.img_cover);
            }
            View view1 = helper.getView(R.id.is_sel);
            view1.setVisibility(selectable ? View.VISIBLE : View.GONE);
            // The marker state comes from the bean, so the checked state is kept in the data
            // rather than in the recycled view.
            view1.setSelected(item.isChecked());
            // Avatar taps go to the OnItemChildClickListener set in initAdapter, separately from
            // whole-row clicks.
            helper.addOnClickListener(R.id.iv_image);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_mesage;
    }

    @Override
    public void observe() {
        // Keeps the base class's list observers before adding the edit-state ones.
        super.observe();
        getViewModel().allChecked.observe(this, new CommentEditObserver(this));
        getViewModel().checkedCount.observe(this, new CommentSelectionObserver(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, not only on first display.
        lazyLoadData();
    }

    public static final int DEFAULT_VALUE = 0;

}
