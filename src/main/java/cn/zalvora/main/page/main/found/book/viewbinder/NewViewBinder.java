/*
 * MultiType binder for a RankBean section that shares TypeViewBinder's holder and layout with
 * LikeViewBinder. Each bind creates a horizontal list with its own adapter and loads the section's
 * books into it. Taps go to SearchActivity with the stored search type.
 */
package cn.zalvora.main.page.main.found.book.viewbinder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drakeet.multitype.ItemViewBinder;

import cn.zalvora.main.R;
import cn.zalvora.main.page.search.SearchActivity;

import com.welvovel.base.bean.NovelMianBean;

/**
 * The new-books section of the novel and comic homes: its title over one row of covers that scrolls sideways. A tap on a book opens a search for its name with SEARCH_TYPE.
 */
public class NewViewBinder extends ItemViewBinder<NovelMianBean.RankBean, TypeViewBinder.ViewHolder> {
    private final Context context;
    /**
     * Handed straight to SearchActivity.start; NewViewBinder2 supplies its own through the same
     * constructor.
     */
    private final int SEARCH_TYPE;

    public NewViewBinder(Context context, int SEARCH_TYPE) {
        this.context = context;
        this.SEARCH_TYPE = SEARCH_TYPE;
    }

    @Override
    public TypeViewBinder.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.binder_book_type, parent, false);
        return new TypeViewBinder.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TypeViewBinder.ViewHolder holder, @NonNull NovelMianBean.RankBean item) {
        holder.getTypeTitle().setText(item.getName());
        // Horizontal and not reversed, so the books run left to right in list order within one
        // scrolling row.
        holder.getRecyclerZzz().setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        TypeViewBinder.MyAdapter myAdapter = new TypeViewBinder.MyAdapter();
        holder.getRecyclerZzz().setAdapter(myAdapter);
        // Looks up the tapped book by position in myAdapter's data and searches by its name alone.
        myAdapter.setOnItemClickListener((adapter, view, position) ->
                SearchActivity.Companion.start(context, SEARCH_TYPE, myAdapter.getData().get(position).getName()));
        myAdapter.setNewData(item.getList());
    }
}
