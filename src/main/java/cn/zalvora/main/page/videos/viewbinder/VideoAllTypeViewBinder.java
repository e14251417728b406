/*
 * Shows one VideoAllTypeBean as a horizontal strip of type labels and highlights the label equal
 * to the bean's current type. Each bind creates a MyAdapter over getTypeList(), with getType() as
 * its selectedType. Taps go to a VideoTypeClickListener that receives the adapter, the bean and
 * this binder. Through the binder it can reach the OnTypeSelectListener given at construction. The
 * strip uses the same binder_video_all_list layout as the list binder.
 */
package cn.zalvora.main.page.videos.viewbinder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zalvora.main.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvovel.base.bean.VideoAllTypeBean;

import app.ellatia.listener.AppInfo;
import video.page.click.VideoTypeClickListener;

import com.drakeet.multitype.ItemViewBinder;

import java.util.List;
import java.util.Objects;

public final class VideoAllTypeViewBinder extends ItemViewBinder<VideoAllTypeBean, VideoAllTypeViewBinder.ViewHolder> {
    public final Context context;
    /**
     * This is public and final, so code that holds the binder, such as the click listener made in
     * onBindViewHolder, can call it.
     */
    public final OnTypeSelectListener listener;

    public VideoAllTypeViewBinder(Context context, OnTypeSelectListener listener) {
        super();
        this.context = context;
        this.listener = listener;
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
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull VideoAllTypeBean item) {
        // Items run left to right, and the layout is not reversed.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        MyAdapter adapter = new MyAdapter(item.getTypeList(), item.getType());
        holder.recyclerView.setAdapter(adapter);
        // The adapter is passed in so the click handler can reach its public selectedType field as
        // well as the bean and this binder.
        adapter.setOnItemClickListener(new VideoTypeClickListener(adapter, item, this));
    }

    public interface OnTypeSelectListener {
        void onTypeSelected(int position, String type);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler);
        }
    }

    public static final class MyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        /**
         * convert reads this field each time it binds a row, so a new value shows only on rows
         * bound after the change.
         */
        public String selectedType;

        public MyAdapter(List<String> data, String aaType) {
            super(R.layout.item_vod_all_type, data);
            selectedType = aaType;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, String item) {
            helper.setText(R.id.text, item);
            // Objects.equals is null-safe: a null selectedType highlights only a null label. With
            // labels "All" and "Movie" and selectedType "Movie", only the second row gets
            // shape_video_type2 and the main color.
            if (Objects.equals(selectedType, item)) {
                helper.setBackgroundRes(R.id.rl, R.drawable.shape_video_type2);
                helper.setTextColor(R.id.text, AppInfo.getColor(R.color.main));
            } else {
                // Both the background and the text color are set again here because rows are
                // recycled and may still carry the highlighted style.
                helper.setBackgroundRes(R.id.rl, R.drawable.shape_video_type);
                helper.setTextColor(R.id.text, AppInfo.getColor(R.color.text_color_999));
            }
        }
    }
}
