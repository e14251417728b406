/*
 * Shows one ranking list for a single video type inside a BaseRefreshFragment backed by
 * RankingFragmentViewModel. initLayoutManager copies the "typeId" argument into the view model,
 * which uses it for every page fetch. It also attaches the item click listener to the single
 * lazily built RankingAdapter that initAdapter hands to the base class. Each row shows a rank
 * marker, a poster loaded with Glide, the title, a year | remarks | area line and the actors.
 */
package cn.zalvora.main.page.ranking.fragment;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.zalvora.main.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvovel.base.bean.RankingBean;
import com.welvovel.base.ui.BaseRefreshFragment;

import app.ranking.listener.RankingItemClickListener;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RankingFragment extends BaseRefreshFragment<RankingBean, RankingFragmentViewModel> {

    public static final int DEFAULT_POSITION = 0;

    /**
     * The adapter is created on the first getAdapter call and reused, so initAdapter and initLayoutManager
     * share one instance.
     */
    public final Lazy adapterLazy = LazyKt.lazy(RankingFragmentAdapterFactory.INSTANCE);

    public final RankingAdapter getAdapter() {
        return (RankingAdapter) this.adapterLazy.getValue();
    }

    @Override
    public boolean isActivityMode() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_refresh_recyclerview;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public Class<RankingFragmentViewModel> viewModelClass() {
        return RankingFragmentViewModel.class;
    }

    @Override
    public void initAdapter() {
        // Gives the base class the same instance that initLayoutManager configures.
        this.adapter = getAdapter();
    }

    @Override
    public void initLayoutManager() {
        this.layoutManager = new LinearLayoutManager(getMContext());
        RankingFragmentViewModel model = getViewModel();
        Bundle arguments = getArguments();
        // String.valueOf turns a missing argument into the text "null", so a fragment built
        // without arguments sends typeId "null".
        String valueOf = String.valueOf(arguments == null ? null : arguments.getString("typeId"));
        Intrinsics.checkNotNullParameter(valueOf, "<set-?>");
        model.typeId = valueOf;
        // Set on the shared lazy adapter, so the listener applies to the list the base class
        // shows.
        getAdapter().setOnItemClickListener(new RankingItemClickListener(this));
    }

    /**
     * Binds RankingBean rows to item_vod_rank; rows are recycled, so each bind resets every view
     * it touches.
     */
    public static final class RankingAdapter extends BaseQuickAdapter {
        public RankingAdapter() {
            super(R.layout.item_vod_rank);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, Object obj) {
            RankingBean rankingBean = (RankingBean) obj;
            Intrinsics.checkNotNullParameter(baseViewHolder, "helper");
            Intrinsics.checkNotNullParameter(rankingBean, "item");
            ImageView imageView = (ImageView) baseViewHolder.getView(R.id.image);
            // Layout positions start at 0, so the rank is one higher: position 0 shows rank 1.
            int layoutPosition = baseViewHolder.getLayoutPosition() + 1;
            int indexImageId = R.id.iv_vod_index;
            // Both rank markers are hidden first (setGone with false hides, true shows), because a
            // recycled holder may still show the previous row's marker.
            baseViewHolder.setGone(indexImageId, false);
            int indexTextId = R.id.tv_vod_index;
            baseViewHolder.setGone(indexTextId, false);
            // Ranks 1 to 3 show a badge image and keep the number hidden, while any other rank
            // shows the number. Example: position 6 gives rank 7, with the text "7" visible and
            // the image gone.
            if (layoutPosition != 1) {
                if (layoutPosition != 2) {
                    if (layoutPosition != 3) {
                        baseViewHolder.setGone(indexTextId, true);
                    } else {
                        baseViewHolder.setGone(indexImageId, true);
                        ((ImageView) baseViewHolder.getView(indexImageId)).setImageResource(R.mipmap.icon_rank_three);
                    }
                } else {
                    baseViewHolder.setGone(indexImageId, true);
                    ((ImageView) baseViewHolder.getView(indexImageId)).setImageResource(R.mipmap.icon_rank_two);
                }
            } else {
                baseViewHolder.setGone(indexImageId, true);
                ((ImageView) baseViewHolder.getView(indexImageId)).setImageResource(R.mipmap.icon_rank_one);
            }
            baseViewHolder.setText(indexTextId, String.valueOf(layoutPosition));
            Context context = this.mContext;
            Intrinsics.checkNotNullExpressionValue(context, "mContext");
            String vod_pic = rankingBean.getVod_pic();
            Intrinsics.checkNotNullExpressionValue(imageView, "image");
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(imageView, "imageView");
            // A null or empty URL cancels any pending load and clears the image, so a recycled row
            // does not keep an old poster.
            if (!(vod_pic == null || vod_pic.length() == 0)) {
                // RESOURCE disk caching stores the decoded, transformed image rather than the
                // original download.
                Glide.with(context).load(vod_pic).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
            } else {
                Glide.with(context).clear(imageView);
                imageView.setImageDrawable(null);
            }
            baseViewHolder.setText(R.id.tv_vod_name, rankingBean.getVod_name());
            // String concatenation renders a null field as "null", so a missing area gives "year |
            // remarks | null".
            baseViewHolder.setText(R.id.tv_vod_remarks, rankingBean.getVod_year() + " | " + rankingBean.getVod_remarks() + " | " + rankingBean.getVod_area());
            baseViewHolder.setText(R.id.tv_vod_msg, rankingBean.getVod_actor());
        }
    }

    public static final class RankingFragmentAdapterFactory extends Lambda implements Function0 {
        public static final RankingFragmentAdapterFactory INSTANCE = new RankingFragmentAdapterFactory();

        public RankingFragmentAdapterFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            RankingAdapter rankingAdapter = new RankingAdapter();
            // Lets the empty view show together with any header.
            rankingAdapter.setHeaderAndEmpty(true);
            return rankingAdapter;
        }
    }
}
