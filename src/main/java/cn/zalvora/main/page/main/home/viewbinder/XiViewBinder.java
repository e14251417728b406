/*
 * Binds a ListDTO2 section into a titled, horizontally scrolling row of LikeDTO cards. Each bind
 * sets a new horizontal LinearLayoutManager and builds a MyAdapter over the item's list when that
 * list is present. The adapter is attached with an item-click listener built from the section. The
 * moreText view gets a category listener built from the section and this binder. The row's
 * RecyclerView gets the shared XiTouchListener.INSTANCE.
 */
package cn.zalvora.main.page.main.home.viewbinder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zalvora.main.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvovel.base.bean.HomeDataBean;

import app.home.click2.LikeItemClickListener;
import app.home.click2.XiCategoryClickListener;
import app.home.click2.XiTouchListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.drakeet.multitype.ItemViewBinder;

import java.util.List;

public final class XiViewBinder extends ItemViewBinder<HomeDataBean.ListDTO2, XiViewBinder.ViewHolder> {

    public final Context context;

    public XiViewBinder(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, HomeDataBean.ListDTO2 item) {
        ViewHolder viewHolder = holder;
        viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Stays null when the section has no list. setAdapter(null) then detaches any adapter a
        // recycled holder had, leaving the row empty.
        BaseQuickAdapter adapter = null;
        List<HomeDataBean.LikeDTO> like = item.getList();
        if (like != null) {
            // The list is passed to the adapter's constructor as its data, so no separate
            // setNewData call follows.
            adapter = new MyAdapter(like);
        }
        viewHolder.titleView.setText(item.getTitle());
        viewHolder.moreText.setOnClickListener(new XiCategoryClickListener(item,this));
        viewHolder.recyclerView.setAdapter(adapter);
        // Only a real adapter can take a listener. With a null adapter this step is skipped and
        // the row has no item clicks.
        if (adapter != null) {
            adapter.setOnItemClickListener(new LikeItemClickListener(item));
        }
        // The same INSTANCE is set on every bound row's RecyclerView, replacing any touch listener
        // from an earlier bind.
        viewHolder.recyclerView.setOnTouchListener(XiTouchListener.INSTANCE);
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.binder_home_zhui, parent, false);
        return new ViewHolder(root);
    }


    public static final class ViewHolder extends RecyclerView.ViewHolder {

        public final RecyclerView recyclerView;
        public final TextView titleView;
        public final TextView moreText;

        public ViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_zzz);
            titleView = itemView.findViewById(R.id.type_title);
            moreText = itemView.findViewById(R.id.tv_more);
        }
    }




    /**
     * An inner class, not static, so each instance holds the enclosing binder. Cells use the
     * item_vod_h layout with the full image and the content text.
     */
    public final class MyAdapter extends BaseQuickAdapter<HomeDataBean.LikeDTO, BaseViewHolder> {
        public MyAdapter(List<HomeDataBean.LikeDTO>  like) {
            super(R.layout.item_vod_h,like);


        }


        @Override
        public void convert(BaseViewHolder helper, HomeDataBean.LikeDTO item) {
            String vodPic = item.getVod_pic();
            ImageView imageView = helper.getView(R.id.image);
            if (vodPic != null && vodPic.length() != 0) {
                // Loads the full image URL with RESOURCE disk caching. A null or empty URL only
                // clears the view's Glide request.
                Glide.with(mContext).load(vodPic).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
            } else {
                Glide.with(mContext).clear(imageView);
            }
            helper.setText(R.id.tv_vod_name, item.getVod_name());
            helper.setText(R.id.tv_vod_remarks, item.getVod_remarks());
            helper.setText(R.id.tv_vod_msg, item.getVod_content());
            helper.setText(R.id.tv_vod_score, item.getVod_score());
        }
    }

    public final Context getContext() {
        return context;
    }
}
