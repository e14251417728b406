/*
 * Binds ItemHolder entries to square tiles in a RecyclerView list managed through the multitype
 * library. onCreateViewHolder inflates the tile and caches its views, and onBindViewHolder then
 * fills in the title and a status icon from the item's checked and enabled flags and installs a
 * click delegate. The bound item is also stored as the tile's tag, so it can be read back from the
 * view.
 */
package com.zalvora.video.download;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvora.video.R;

import app.download.ItemClickDelegate;
import app.download.ItemHolder;

import com.drakeet.multitype.ItemViewBinder;

import java.util.Set;

/**
 * 视屏选则
 */
public class SquareViewBinder extends ItemViewBinder {
    public SquareViewBinder(@NonNull Set<Integer> TsIndexs) {
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The cast holds because onCreateViewHolder always returns this binder's ViewHolder.
        ViewHolder vh = (ViewHolder) holder;
        ItemHolder itemHolder = ((ItemHolder) item );
        vh.itemView.setTag(itemHolder);
        vh.titleView.setText(String.valueOf(itemHolder.title));
        // checked takes precedence over enabled, so a checked item shows the download icon even
        // when disabled; only an unchecked, disabled item hides the icon.
        if (itemHolder.checked){
            vh.statusTag.setImageResource(R.mipmap.ic_cache_down);
            vh.statusTag.setVisibility(View.VISIBLE);
        }else if (!itemHolder.enabled){
            vh.statusTag.setVisibility(View.GONE);
        }else {
            vh.statusTag.setImageResource(R.mipmap.ic_succeed);
            vh.statusTag.setVisibility(View.VISIBLE);
        }
        vh.itemView.setOnClickListener(new ItemClickDelegate(this,itemHolder));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                      @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_square,parent,false);
        return new ViewHolder(root);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        public ImageView statusTag;
        public TextView titleView;
        public ViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.square);
            statusTag = view.findViewById(R.id.status_tag);
        }
    }
}
