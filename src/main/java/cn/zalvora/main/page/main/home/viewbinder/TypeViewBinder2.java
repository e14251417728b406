/*
 * Binds a home-page section like TypeViewBinder, but picks one of two card styles from the item's
 * position. Position 0 gets a two-column grid backed by MyAdapter2, which shows a thumbnail image
 * and a subtitle line. Any other position gets a three-column grid backed by MyAdapter, which
 * shows the full image and content text. Both adapters are created and given item-click listeners
 * on every bind, each inside its own ObjectRef holder. Only the chosen adapter is attached to the
 * RecyclerView and paged by loadPage, while the third clickable area receives both holders.
 */
package cn.zalvora.main.page.main.home.viewbinder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zalvora.main.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvovel.base.bean.HomeDataBean;

import app.home.click2.TypeCategoryV2ClickListener;
import app.home.click2.TypeCategoryV2MoreClickListener;
import app.home.click2.TypeCategoryV3ClickListener;
import app.home.click2.TypeLikeItemV2ClickListener;
import app.home.click2.TypeLikeItemV3ClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.drakeet.multitype.ItemViewBinder;

import java.util.List;

import kotlin.jvm.internal.Ref.ObjectRef;

public final class TypeViewBinder2 extends ItemViewBinder<HomeDataBean.ListDTO, TypeViewBinder2.ViewHolder> {
    public final String typeName;
    public final Context context;

    public TypeViewBinder2(Context context, String type_name) {
        this.context = context;
        this.typeName = type_name;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, HomeDataBean.ListDTO item) {
        ViewHolder viewHolder = holder;
        viewHolder.titleView.setText(item.getTitle());
        // Position 0 shows two-column cards, other positions a three-column grid.
        if (item.getPosition() == 0) {
            viewHolder.recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        }else {
            viewHolder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        }
        // Both adapters are built on every bind because the listener set on huanyihuanLayout below
        // takes a holder for each.
        MyAdapter myAdapter = new MyAdapter();
        MyAdapter2 myAdapter2 = new MyAdapter2();
        ObjectRef<MyAdapter> adapterRef = new ObjectRef<>();
        adapterRef.element = myAdapter;
        ObjectRef<MyAdapter2> adapterRef2 = new ObjectRef<>();
        adapterRef2.element = myAdapter2;
        // Uses the same position test as the layout manager. Position 0 therefore pairs two
        // columns with MyAdapter2, and every other position pairs three columns with MyAdapter.
        if (item.getPosition() == 0) {
            viewHolder.recyclerView.setAdapter(myAdapter2);
        }else {
            viewHolder.recyclerView.setAdapter(myAdapter);
        }
        // Each adapter's listener is tied to its own holder. The adapter left unattached creates
        // no item views for this row.
        myAdapter.setOnItemClickListener(new TypeLikeItemV2ClickListener(adapterRef));
        myAdapter2.setOnItemClickListener(new TypeLikeItemV3ClickListener(adapterRef2));

        viewHolder.moreLayout.setOnClickListener(new TypeCategoryV3ClickListener(item,this));
        viewHolder.gengduoLayout.setOnClickListener(new TypeCategoryV2ClickListener(item,this));
        // Receives MyAdapter2's holder first, then MyAdapter's.
        viewHolder.huanyihuanLayout.setOnClickListener(new TypeCategoryV2MoreClickListener(item,this,adapterRef2,adapterRef));


        // Pages whichever adapter was attached. loadPage takes the shared BaseQuickAdapter type,
        // so one method serves both adapters.
        if (item.getPosition() == 0) {
            loadPage(item.getList(), item.getIndex(), myAdapter2);
        }else {
            loadPage(item.getList(), item.getIndex(), myAdapter);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.binder_home_type, parent, false);
        return new ViewHolder(root);
    }


    public static final class ViewHolder extends RecyclerView.ViewHolder {

        public final RecyclerView recyclerView;
        public final TextView titleView;
        public final LinearLayout moreLayout;
        public final RelativeLayout gengduoLayout;
        public final RelativeLayout huanyihuanLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_zzz);
            titleView = itemView.findViewById(R.id.type_title);
            moreLayout = itemView.findViewById(R.id.ll_more);
            gengduoLayout = itemView.findViewById(R.id.rl_gengduo);
            huanyihuanLayout = itemView.findViewById(R.id.rl_huanyihuan);
        }
    }



    // Shows page "index" (1-based) of the list, six items per page.
    public final void loadPage(List<HomeDataBean.LikeDTO> lists, int index, BaseQuickAdapter<HomeDataBean.LikeDTO, BaseViewHolder> myAdapter) {
        // Same slicing as in TypeViewBinder. With 8 items, index 1 gets subList(0, 6) and index 2
        // gets subList(6, 8), which is two items. Index 0, or a start past the size, throws
        // IndexOutOfBoundsException.
        myAdapter.setNewData(lists.subList((index-1)*6,Math.min(index*6,lists.size())));
        myAdapter.notifyDataSetChanged();
    }



    /**
     * Card for every position other than 0. It uses the item_vod_v_home layout, vod_pic as the
     * image and vod_content as the message line.
     */
    public  final static class MyAdapter extends BaseQuickAdapter<HomeDataBean.LikeDTO, BaseViewHolder> {
        public MyAdapter() {
            super(R.layout.item_vod_v_home);
        }


        @Override
        public void convert(BaseViewHolder helper, HomeDataBean.LikeDTO item) {
            String vodPic = item.getVod_pic();
            ImageView imageView = helper.getView(R.id.image);
            // A null or empty image URL cancels any Glide request on the view instead of starting
            // a new one.
            if (vodPic != null && vodPic.length() != 0) {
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

    /**
     * Card for position 0. It uses the item_vod_h2 layout with the thumbnail URL and a subtitle
     * line.
     */
    public  final static class MyAdapter2 extends BaseQuickAdapter<HomeDataBean.LikeDTO, BaseViewHolder> {
        public MyAdapter2() {
            super(R.layout.item_vod_h2);
        }


        @Override
        public void convert(BaseViewHolder helper, HomeDataBean.LikeDTO item) {
            String vodPicThumb = item.getVod_pic_thumb();
            ImageView imageView = helper.getView(R.id.image);
            if (vodPicThumb != null && vodPicThumb.length() != 0) {
                Glide.with(mContext).load(vodPicThumb).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
            } else {
                Glide.with(mContext).clear(imageView);
            }
            helper.setText(R.id.tv_vod_name, item.getVod_name());
            helper.setText(R.id.tv_vod_remarks, item.getVod_remarks());
            // Hides the subtitle view when the subtitle is null or empty. Setting the text on the
            // next line does not change that visibility.
            helper.setGone(R.id.tv_vod_msg,!TextUtils.isEmpty(item.getVod_sub()));
            helper.setText(R.id.tv_vod_msg, item.getVod_sub());
            helper.setText(R.id.tv_vod_score, item.getVod_score());
        }
    }

    public final Context getContext() {
        return context;
    }
}
