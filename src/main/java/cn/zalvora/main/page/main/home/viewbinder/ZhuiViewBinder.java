/*
 * Binds a HomeZhuiBean into a horizontally scrolling row of ZhuiDTO cards under a fixed title.
 * Each bind sets a new horizontal LinearLayoutManager and, when the bean's list is present, a
 * MyAdapter over that list. The adapter gets an item-click listener built from the bean. The row
 * inflates the same binder_home_zhui layout as XiViewBinder, and its ViewHolder looks up the same
 * three views.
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
import com.welvovel.base.bean.HomeZhuiBean;

import app.home.click2.NoOpClickListener;
import app.home.click2.ZhuiItemClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.drakeet.multitype.ItemViewBinder;

import java.util.List;

public final class ZhuiViewBinder extends ItemViewBinder<HomeZhuiBean, ZhuiViewBinder.ViewHolder> {

    public final Context context;

    public ZhuiViewBinder(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, HomeZhuiBean item) {
        ViewHolder viewHolder = holder;
        // The title is a fixed literal, not a value taken from the bean.
        viewHolder.titleView.setText("你正在追");
        viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Null when the bean has no list. setAdapter(null) then clears any adapter left on a
        // recycled holder, so the row shows no cards.
        BaseQuickAdapter<HomeDataBean.ZhuiDTO, BaseViewHolder> adapter = null;
        List<HomeDataBean.ZhuiDTO> zhui = item.getZhui();
        if (zhui != null) {
            adapter = new MyAdapter(zhui);
        }
        viewHolder.recyclerView.setAdapter(adapter);
        // moreText gets the shared NoOpClickListener.INSTANCE on every bind, replacing any
        // listener from an earlier bind.
        viewHolder.moreText.setOnClickListener(NoOpClickListener.INSTANCE);
        if (adapter != null) {
            // The listener is built from the whole bean rather than from the adapter, and it is
            // set only when an adapter exists.
            adapter.setOnItemClickListener(new ZhuiItemClickListener(item));
        }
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
     * Static card adapter over ZhuiDTO items. It uses the same item_vod_h layout and the same four
     * text views as XiViewBinder's cards, with the data passed in through the constructor.
     */
    public  static final class MyAdapter extends BaseQuickAdapter<HomeDataBean.ZhuiDTO, BaseViewHolder> {
        public MyAdapter(List<HomeDataBean.ZhuiDTO>  zhui) {
            super(R.layout.item_vod_h,zhui);
        }


        @Override
        public void convert(BaseViewHolder helper, HomeDataBean.ZhuiDTO item) {
            String vodPic = item.getVod_pic();
            ImageView imageView = helper.getView(R.id.image);
            // A null or empty image URL clears the view's Glide request instead of loading, so no
            // new image is fetched for that card.
            if (vodPic != null && vodPic.length() != 0) {
                Glide.with(mContext).load(vodPic).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
            } else {
                Glide.with(mContext).clear(imageView);
            }
            helper.setText(R.id.tv_vod_name, item.getVod_name());
            helper.setText(R.id.tv_vod_msg, item.getVod_content());
            helper.setText(R.id.tv_vod_score, item.getVod_score());
            helper.setText(R.id.tv_vod_remarks, item.getVod_remarks());


        }
    }

    public final Context getContext() {
        return context;
    }
}
