/*
 * Binds SearchResultBean items into item_search_plasylet_result. The cover loads through the
 * shared ImageLoader with rounded corners. The title is vod_name with its highlight tags rewritten
 * as coloured spans, and the remarks and class go into the author and address fields.
 */
package cn.zalvora.main.page.search.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import cn.zalvora.main.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvovel.base.bean.SearchResultBean;

import app.util2.ImageLoader;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Search results for the ellatia layout. Highlighted parts of the title keep a colour instead of
 * being stripped.
 */
public final class SearchPlasyletResultAdapter extends BaseQuickAdapter<SearchResultBean, BaseViewHolder> {



    public SearchPlasyletResultAdapter() {
        super(R.layout.item_search_plasylet_result);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchResultBean item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");

        // The cover goes into iv_cover with the rounded option set from makeRoundedOptions5, the
        // same call the other result adapter uses.
        ImageLoader imageLoader = ImageLoader.INSTANCE;
        Context mContext = this.mContext;
        Intrinsics.checkNotNullExpressionValue(mContext, "mContext");
        String vod_pic = item.getVod_pic();
        View view = helper.getView(R.id.iv_cover);
        Intrinsics.checkNotNullExpressionValue(view, "helper.getView(R.id.iv_cover)");
        imageLoader.loadImage(mContext, vod_pic, (ImageView) view, imageLoader.makeRoundedOptions5());

        // Turn the search highlight <em> tags into colored spans
        String vodName = item.getVod_name();
        // Both replacements are case-sensitive, so "<EM>" stays as it is; "<em>Foo</em> bar"
        // becomes a span coloured #FF7833 around "Foo" followed by " bar".
        String title = StringsKt.replace(StringsKt.replace(vodName, "</em>", "</span>", false), "<em>", "<span style=\"color:#FF7833;\">", false);

        // Html.fromHtml turns the span markup into styled text; tv_athor receives vod_remarks and
        // tv_address receives vod_class.
        helper.setText(R.id.tv_title, Html.fromHtml(title)).setText(R.id.tv_athor, item.getVod_remarks()).setText(R.id.tv_address, item.getVod_class());
    }
}
