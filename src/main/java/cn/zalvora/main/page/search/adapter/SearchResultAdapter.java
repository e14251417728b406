/*
 * Shows a mixed list of video results (SearchResultBean) and book results (Book) in one
 * RecyclerView. getDefItemViewType tags each entry as 110 or 120. onCreateViewHolder inflates
 * item_search_result or item_search_book_result to match, and convert binds the fields by the
 * entry's runtime class. Video rows start playback through PlayVodClickListener, and book rows go
 * to SearchResultClickListener, which is given this adapter.
 */
package cn.zalvora.main.page.search.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.zalvora.main.R;
import cn.zalvora.main.page.search.SearchResultFragment;
import cn.zalvora.main.page.search.listener.PlayVodClickListener;
import cn.zalvora.main.page.search.listener.SearchResultClickListener;
import cn.zalvora.main.page.search.searchmanager.Book;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvovel.base.bean.SearchResultBean;

import app.util2.ImageLoader;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;

/**
 * 搜索结果适配器
 */

public final class SearchResultAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    /**
     * Kept from the constructor; SearchResultClickListener receives this adapter, so it can reach
     * this public field.
     */
    public SearchResultFragment.ResultClickListener bookClickListener;


    public SearchResultAdapter(List<? extends Object> lists,
                               SearchResultFragment.ResultClickListener onBookClickListener) {
        // The unchecked cast lets one list of either result type become the adapter's data, which
        // getData() later returns by position.
        super((List<Object>) lists);
        this.bookClickListener = onBookClickListener;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // Any item that is neither type falls through both branches and is left unbound.
        if (item instanceof SearchResultBean) {

            ImageLoader imageLoader = ImageLoader.INSTANCE;
            Context mContext = this.mContext;
            Intrinsics.checkNotNullExpressionValue(mContext, "mContext");
            String vodPic = ((SearchResultBean) item).getVod_pic();
            View view = helper.getView(R.id.iv_cover);
            Intrinsics.checkNotNullExpressionValue(view, "helper.getView(R.id.iv_cover)");
            imageLoader.loadImage(mContext, vodPic, (ImageView) view, imageLoader.makeRoundedOptions5());

            // Strip the search highlight <em> tags from the title
            String title = ((SearchResultBean) item).getVod_name();
            // The tags are removed only when the name is non-empty, so a null or "" title reaches
            // Html.fromHtml as is; "<em>Foo</em>2" becomes "Foo2".
            if (!TextUtils.isEmpty(((SearchResultBean) item).getVod_name())) {
                String vodName = ((SearchResultBean) item).getVod_name();
                title = StringsKt.replace(StringsKt.replace(vodName, "</em>", "", false), "<em>", "", false);
            }

            // The address line joins three fields as "year | type | area", and the summary view is
            // hidden because videos have none.
            helper.setText(R.id.tv_title, Html.fromHtml(title)).setText(
                            R.id.tv_athor, ((SearchResultBean) item).getVod_actor()).setGone(R.id.tv_summary, false).setText(
                    R.id.tv_all, ((SearchResultBean) item).getVod_remarks()).setText(
                    R.id.tv_address, ((SearchResultBean) item).getVod_year() + " | " + ((SearchResultBean) item).getType_name() +
                            " | " + ((SearchResultBean) item).getVod_area()).setText(
                    R.id.tv_score, ((SearchResultBean) item).getVod_score()).setText(R.id.tv_play, "开始播放");

            // Tapping anywhere on a video row goes to PlayVodClickListener with the bound item.
            helper.itemView.setOnClickListener((View.OnClickListener) (new PlayVodClickListener(item)));
        } else if (item instanceof Book) {

            ImageLoader imageLoader = ImageLoader.INSTANCE;
            Context mContext = this.mContext;
            Intrinsics.checkNotNullExpressionValue(mContext, "mContext");
            String imgUrl = ((Book) item).getImgUrl();
            View view = helper.getView(R.id.iv_cover);
            Intrinsics.checkNotNullExpressionValue(view, "helper.getView(R.id.iv_cover)");
            imageLoader.loadImage(mContext, imgUrl, (ImageView) view, imageLoader.makeRoundedOptions5());
            helper.setText(R.id.tv_title, ((Book) item).getName()).setText(R.id.tv_summary,
                            ((Book) item).getDesc()).setText(R.id.tv_all, ((Book) item).getAuthor() + "·" +
                            ((Book) item).getType());
            // Registers ll_book for BaseQuickAdapter's child-click callback, while the whole row
            // also gets its own listener below.
            helper.addOnClickListener(R.id.ll_book);

            helper.itemView.setOnClickListener((View.OnClickListener) (new SearchResultClickListener(this, item)));
        }
    }

    // View types: 110 for video results, 120 for book results
    @Override
    public int getDefItemViewType(int position) {
        // Video beans map to 110, books to 120, and anything else stays 0, which
        // onCreateViewHolder sends to the base class.
        byte defaultType = 0;
        Object data = this.getData().get(position);
        int viewType;
        if (data instanceof SearchResultBean) {
            viewType = 110;
        } else {
            viewType = defaultType;
            if (data instanceof Book) {
                viewType = 120;
            }
        }

        return viewType;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // getItemView inflates with mLayoutInflater and convert reads mContext, yet the 110 and
        // 120 paths skip super, so both are set here when still null.
        if (this.mContext == null) {
            this.mContext = parent.getContext();
        }

        if (this.mLayoutInflater == null) {
            this.mLayoutInflater = LayoutInflater.from(this.mContext);
        }

        BaseViewHolder holder;
        switch (viewType) {
            case 110:
                holder = this.createBaseViewHolder(this.getItemView(R.layout.item_search_result, parent));
                Intrinsics.checkNotNullExpressionValue(holder, "createBaseViewHolder(get…m_search_result, parent))");
                return holder;
            case 120:
                holder = this.createBaseViewHolder(this.getItemView(R.layout.item_search_book_result, parent));
                Intrinsics.checkNotNullExpressionValue(holder, "createBaseViewHolder(get…rch_book_result, parent))");
                return holder;
            default:
                // Type 0 and any other type the base class defines for itself go to the base
                // class.
                holder = super.onCreateViewHolder(parent, viewType);
                Intrinsics.checkNotNullExpressionValue(holder, "super.onCreateViewHolder(parent, viewType)");
                return holder;
        }
    }
}
