/*
 * Shows a list of strings in a RecyclerView, one TextView row per string, inflated from
 * item_popupwindow_common. onCreateViewHolder hands off to createTextHolder. onBindViewHolder
 * writes the string for the row and attaches a PopupItemClickListener that holds this adapter and
 * the bound position. getItemCount reports the size of items, so the row count follows whatever
 * list the constructor stored.
 */
package cn.zalvora.main.page.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zalvora.main.R;

import cn.zalvora.main.page.search.listener.PopupItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class PopupWindowCommonAdapter extends RecyclerView.Adapter {


    /**
     * Callback taking the clicked row's position and its string; the public itemClickListener
     * field holds one, and nothing in this class assigns it.
     */
    public interface ItemClickListener {
        void onItemClick(int position, String content);
    }


    public List<String> items = new ArrayList<>();
    public ItemClickListener itemClickListener;

    public class TextHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;


        public TextHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.textView);
        }
    }

    public PopupWindowCommonAdapter(Context cxt, List<String> items) {
        // The caller's list is kept by reference, so changes made to it later show up after the
        // next notify; the Context argument is not stored.
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTextHolder(parent);
    }

    public TextHolder createTextHolder(ViewGroup parent) {
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_popupwindow_common, parent, false);
        return new TextHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns TextHolder instances.
        TextHolder textHolder = (TextHolder) holder;

        textHolder.titleView.setText(items.get(position));
        // A new listener is made on every bind, so it carries the position the row had when it was
        // last bound.
        textHolder.itemView.setOnClickListener(
                new PopupItemClickListener(this,
                        position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }



}
