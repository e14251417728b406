/*
 * Binds one home-page section (a ListDTO) into a card with a title, a two-column grid of LikeDTO
 * items and three clickable areas. onCreateViewHolder inflates the section layout, and ViewHolder
 * looks up its views once per row. onBindViewHolder builds a fresh MyAdapter on every bind, wires
 * the click listeners and calls loadPage to show the page named by the item's index. The adapter
 * reaches the listeners inside an ObjectRef holder, so a listener reads the adapter from the
 * holder at click time.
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

import app.home.click2.TypeCategoryClickListener;
import app.home.click2.TypeCategoryCopyClickListener;
import app.home.click2.TypeLikeItemClickListener;
import app.home.click2.TypeMoreClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.drakeet.multitype.ItemViewBinder;

import java.util.List;

import kotlin.jvm.internal.Ref.ObjectRef;

public final class TypeViewBinder extends ItemViewBinder<HomeDataBean.ListDTO, TypeViewBinder.ViewHolder> {
    /**
     * The constructor's values are public final fields. The listeners are given the binder itself,
     * so they can read context and typeName from it.
     */
    public final String typeName;
    public final Context context;

    public TypeViewBinder(Context context, String type_name) {
        this.context = context;
        this.typeName = type_name;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, HomeDataBean.ListDTO item) {
        ViewHolder viewHolder = holder;
        viewHolder.titleView.setText(item.getTitle());
        // A new GridLayoutManager and adapter are made on each bind, so a recycled holder keeps
        // neither the grid nor the items of the section it showed before.
        viewHolder.recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        MyAdapter myAdapter = new MyAdapter();
        // Listeners get this holder rather than the adapter, and they see whatever element holds
        // when the click happens.
        ObjectRef<MyAdapter> adapterRef = new ObjectRef<>();
        adapterRef.element = myAdapter;
        viewHolder.recyclerView.setAdapter(myAdapter);
        myAdapter.setOnItemClickListener(new TypeLikeItemClickListener(adapterRef));
        viewHolder.moreLayout.setOnClickListener(new TypeCategoryCopyClickListener(item,this));
        viewHolder.gengduoLayout.setOnClickListener(new TypeCategoryClickListener(item,this));
        // All three areas get listeners built from this section's item and this binder. Only the
        // last one also gets the adapter holder.
        viewHolder.huanyihuanLayout.setOnClickListener(new TypeMoreClickListener(item,this,adapterRef));

        // Runs after the adapter is attached and its listeners are set. With 10 items, index 1
        // shows items 0 to 5 and index 2 shows items 6 to 9.
        loadPage(item.getList(), item.getIndex(), myAdapter);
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
            // Looks up the five views once per inflated row, so each bind only sets them.
            recyclerView = itemView.findViewById(R.id.recycler_zzz);
            titleView = itemView.findViewById(R.id.type_title);
            moreLayout = itemView.findViewById(R.id.ll_more);
            gengduoLayout = itemView.findViewById(R.id.rl_gengduo);
            huanyihuanLayout = itemView.findViewById(R.id.rl_huanyihuan);
        }
    }



    // Shows page "index" (1-based) of the list, six items per page.
    public final void loadPage(List<HomeDataBean.LikeDTO> lists, int index, MyAdapter myAdapter) {
        // subList gives a view of items from (index-1)*6 up to the smaller of index*6 and the
        // size. For example, index 2 with size 10 gives subList(6, 10), which is four items. Index
        // 0, or a start past the size, makes subList throw IndexOutOfBoundsException.
        myAdapter.setNewData(lists.subList((index-1)*6,Math.min(index*6,lists.size())));
        myAdapter.notifyDataSetChanged();
    }



    /**
     * Grid adapter for one section page. convert fills each item_vod_h2 cell from a LikeDTO, using
     * mContext from BaseQuickAdapter for Glide.
     */
    public static final class MyAdapter extends BaseQuickAdapter<HomeDataBean.LikeDTO, BaseViewHolder> {
        public MyAdapter() {
            super(R.layout.item_vod_h2);
        }


        @Override
        public void convert(BaseViewHolder helper, HomeDataBean.LikeDTO item) {
            String vodPicThumb = item.getVod_pic_thumb();
            ImageView imageView = helper.getView(R.id.image);
            // A null or empty thumbnail skips loading and clears the image view, so it does not keep
            // whatever it last showed.
            if (vodPicThumb != null && vodPicThumb.length() != 0) {
                Glide.with(mContext).load(vodPicThumb).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
            } else {
                Glide.with(mContext).clear(imageView);
                imageView.setImageDrawable(null);
            }
            helper.setText(R.id.tv_vod_name, item.getVod_name());
            helper.setText(R.id.tv_vod_remarks, item.getVod_remarks());
            helper.setText(R.id.tv_vod_msg, item.getVod_sub());
            // setGone shows the message view only when the subtitle has text. It sets the view to
            // GONE when the subtitle is null or empty.
            helper.setGone(R.id.tv_vod_msg,!TextUtils.isEmpty(item.getVod_sub()));
            helper.setText(R.id.tv_vod_score, item.getVod_score());
        }
    }

    public final Context getContext() {
        return context;
    }
}
