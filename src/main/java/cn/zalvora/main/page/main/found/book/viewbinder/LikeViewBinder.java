/*
 * MultiType binder for a LikeBean section that reuses TypeViewBinder's holder and layout. On each
 * bind it builds a fresh grid adapter, fills it with the section's list, and routes taps to
 * SearchActivity with the search type given at construction.
 */
package cn.zalvora.main.page.main.found.book.viewbinder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.drakeet.multitype.ItemViewBinder;

import cn.zalvora.main.R;
import cn.zalvora.main.page.search.SearchActivity;

import com.welvovel.base.bean.NovelMianBean;

/**
 * The may-like section of the novel and comic homes: its title over a grid of covers, three a row. A tap on a book opens a search for its name with SEARCH_TYPE.
 */
public class LikeViewBinder extends ItemViewBinder<NovelMianBean.LikeBean, TypeViewBinder.ViewHolder> {
    private final Context context;
    /**
     * Passed unchanged to SearchActivity.start; LikeViewBinder2 supplies its own value through
     * this constructor.
     */
    private final int SEARCH_TYPE;

    public LikeViewBinder(Context context, int SEARCH_TYPE) {
        this.context = context;
        this.SEARCH_TYPE = SEARCH_TYPE;
    }

    @Override
    public TypeViewBinder.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.binder_book_type, parent, false);
        return new TypeViewBinder.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TypeViewBinder.ViewHolder holder, @NonNull NovelMianBean.LikeBean item) {
        holder.getTypeTitle().setText(item.getName());
        // A new layout manager and adapter are set on every bind because a holder can be reused
        // for another section; with 3 columns, 7 books fill rows of 3, 3 and 1.
        holder.getRecyclerZzz().setLayoutManager(new GridLayoutManager(context, 3));
        TypeViewBinder.MyAdapter myAdapter = new TypeViewBinder.MyAdapter();
        holder.getRecyclerZzz().setAdapter(myAdapter);
        // The tapped book is read from myAdapter by position, so the searched name is the one that
        // cell shows.
        myAdapter.setOnItemClickListener((adapter, view, position) ->
                SearchActivity.Companion.start(context, SEARCH_TYPE, myAdapter.getData().get(position).getName()));
        myAdapter.setNewData(item.getList());
    }
}
