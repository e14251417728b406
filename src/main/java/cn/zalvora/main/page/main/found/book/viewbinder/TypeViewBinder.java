/*
 * Renders one titled category block: the ListBean's name becomes the header, and its list fills a
 * four-column grid of rounded cover images with names. Clicking a cell starts SearchActivity with
 * this binder's SEARCH_TYPE and that cell's name.
 */
package cn.zalvora.main.page.main.found.book.viewbinder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import com.drakeet.multitype.ItemViewBinder;
import app.util2.ImageLoader;

import cn.zalvora.main.R;
import cn.zalvora.main.page.search.SearchActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvovel.base.bean.NovelMianBean;

public final class TypeViewBinder extends ItemViewBinder<NovelMianBean.ListBean, TypeViewBinder.ViewHolder> {
    private final Context context;
    private final int SEARCH_TYPE;

    public TypeViewBinder(Context context, int SEARCH_TYPE) {
        this.context = context;
        this.SEARCH_TYPE = SEARCH_TYPE;
    }

    public final Context getContext() {
        return context;
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.binder_book_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull NovelMianBean.ListBean item) {
        holder.getTypeTitle().setText(item.getName());
        // With four columns, 10 entries fill three rows, and the last row holds 2.
        holder.getRecyclerZzz().setLayoutManager(new GridLayoutManager(context, 4));

        MyAdapter myAdapter = new MyAdapter();
        holder.getRecyclerZzz().setAdapter(myAdapter);
        // The name is read from the adapter's data at click time, so the listener follows whatever
        // list setNewData last supplied.
        myAdapter.setOnItemClickListener((adapter, view, position) -> {
            String name = myAdapter.getData().get(position).getName();
            // A null name throws NullPointerException here, before any search screen is started.
            Objects.requireNonNull(name);
            SearchActivity.Companion.start(getContext(), SEARCH_TYPE, name);
        });

        myAdapter.setNewData(item.getList());
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Declared static because convert reads no binder state, only the item and its row views.
     */
    public static final class MyAdapter extends BaseQuickAdapter<NovelMianBean.BannerListBean, BaseViewHolder> {
        public MyAdapter() {
            super(R.layout.item_book);
        }

        @Override
        public void convert(BaseViewHolder helper, NovelMianBean.BannerListBean item) {
            ImageLoader.INSTANCE.loadImage(helper.itemView, item.getImage(), helper.getView(R.id.image) ,  ImageLoader.INSTANCE.makeRoundedOptions5());
            helper.setText(R.id.tv_vod_name, item.getName());
        }
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerView recyclerZzz;

        public final RecyclerView getRecyclerZzz() {
            return recyclerZzz;
        }

        private final TextView typeTitle;

        public final TextView getTypeTitle() {
            return typeTitle;
        }

        /**
         * Both views are looked up once when the holder is created, and each later bind reuses
         * them.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            recyclerZzz = itemView.findViewById(R.id.recycler_zzz);
            typeTitle = itemView.findViewById(R.id.type_title);
        }
    }
}
