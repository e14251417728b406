/*
 * Shows a list of selectable season entries as text rows, coloring the selected ones, and hands
 * each row's clicks to a SeasonItemClickListener built from this adapter and the row position. The
 * item list is filled once in the constructor, and selection state lives in the SelectableItem
 * objects themselves.
 */
package cn.zalvora.main.page.ellatia;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.zalvora.main.R;

import app.ellatia.listener.SelectableItem;
import app.ellatia.listener.SeasonItemClickListener;
import app.ellatia.listener.SeasonCallback;

import java.util.ArrayList;
import java.util.List;

public class ShortVodeoSeasonAdapter extends RecyclerView.Adapter {
    public List<SelectableItem> items;
    public Context context;
    public SeasonCallback  listener;

    public ShortVodeoSeasonAdapter(Context context, List<SelectableItem> list) {
        this.context = context;

        // items has no initializer, so this branch runs on every construction; the caller's
        // entries are copied, so later changes to the caller's list are not shown, and a null list
        // throws.
        if (items == null) {
            items = new ArrayList<>();
        }
        items.addAll(list);
    }

    @NonNull
    public ViewHolder createViewHolder(@NonNull ViewGroup parent) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shortvodeoseason, parent, false));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.title.setText(items.get(position).text);
        // Both colors are set on every bind because a recycled holder would otherwise keep a
        // previous row's color.
        viewHolder.title.setTextColor(items.get(position).selected ? Color.parseColor("#3DC9B3") : Color.parseColor("#666666"));
        viewHolder.title.setOnClickListener(new SeasonItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_shortvodeoseason_name);
        }
    }

}
