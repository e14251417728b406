/*
 * Shows one VideoAllBean as a row holding a nested three-column grid of its list entries. Each
 * bind builds a fresh grid layout manager and MyAdapter from item.getList(), then hands taps to a
 * VideoItemClickListener made from the whole bean. MyAdapter.convert fills each cell with a poster
 * loaded by Glide and three text fields.
 */
package cn.zalvora.main.page.videos.viewbinder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zalvora.main.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvovel.base.bean.VideoAllBean;

import video.page.click.VideoItemClickListener;

import com.bumptech.glide.Glide;
import com.drakeet.multitype.ItemViewBinder;

import java.util.ArrayList;

public final class VideoAllListViewBinder extends ItemViewBinder<VideoAllBean, VideoAllListViewBinder.ViewHolder> {
    public final Context context;

    public VideoAllListViewBinder(Context context) {
        super();
        this.context = context;
    }

    public final Context getContext() {
        return context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.binder_video_all_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull VideoAllBean item) {
        // A new layout manager is set on every bind, so a recycled holder always gets three
        // columns again; seven entries, for example, fill rows of 3, 3 and 1.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // The adapter is rebuilt on each bind, so a recycled holder keeps no data from the bean it
        // showed before.
        BaseQuickAdapter<VideoAllBean.ListBean, BaseViewHolder> adapter = new MyAdapter(item.getList());
        holder.recyclerView.setAdapter(adapter);

        // The click listener is given the bean the grid was built from, not a single entry.
        adapter.setOnItemClickListener(new VideoItemClickListener(item));
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The layout must hold a view with id recycler; if it does not, findViewById returns
            // null and the first bind fails on it.
            recyclerView = itemView.findViewById(R.id.recycler);
        }
    }

    public static final class MyAdapter extends BaseQuickAdapter<VideoAllBean.ListBean, BaseViewHolder> {

        public MyAdapter(ArrayList<VideoAllBean.ListBean> data) {
            super(R.layout.item_vod_v, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, VideoAllBean.ListBean item) {
            // Glide ties the load to the cell's own view, and loading into the same ImageView
            // replaces any earlier request made for that view.
            Glide.with(helper.itemView).load(item.getVod_pic()).into((ImageView) helper.getView(R.id.image));
            helper.setText(R.id.tv_vod_name, item.getVod_name());
            helper.setText(R.id.tv_vod_remarks, item.getVod_remarks());
            // The content field fills tv_vod_msg.
            helper.setText(R.id.tv_vod_msg, item.getVod_content());
        }
    }
}
