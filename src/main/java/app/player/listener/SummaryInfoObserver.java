/*
 * Observer that fills the summary fragment's views from an emitted VodBean. It loads the cover
 * with Glide, then sets the title, a combined area, year, type and class line, labelled director,
 * actor, type, score and synopsis texts, the remarks, and a source line taken from the current
 * play source's player_info. Every view is looked up again through getView, so the fragment's view
 * must exist when a value arrives.
 */
package app.player.listener;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.zalvora.video.R;
import com.zalvora.video.SummaryFragment;
import com.welvovel.base.bean.VodBean;

import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;

public final class SummaryInfoObserver implements Observer {

    public final SummaryFragment fragment;

    public SummaryInfoObserver(SummaryFragment summaryFragment) {
        this.fragment = summaryFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        SummaryFragment summaryFragment = this.fragment;
        // The value is used directly, so a null emission throws at the first getter call.
        VodBean vodBean = (VodBean) obj;
        int defaultIndex = SummaryFragment.defaultIndex;
        Intrinsics.checkNotNullParameter(summaryFragment, "this$0");
        Context mContext = summaryFragment.getMContext();
        String vod_pic = vodBean.getVod_pic();
        View view = summaryFragment.getView();
        View ivVideo = view == null ? null : view.findViewById(R.id.iv_video);
        // This throws when the fragment has no view yet, before any text is set.
        Intrinsics.checkNotNullExpressionValue(ivVideo, "iv_video");
        ImageView imageView = (ImageView) ivVideo;
        Intrinsics.checkNotNullParameter(mContext, "context");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        // the cover is only loaded when there is a picture url
        if (vod_pic != null && vod_pic.length() != 0) {
            // DiskCacheStrategy.RESOURCE writes only the decoded image to the disk cache, not the
            // original download.
            Glide.with(mContext).load(vod_pic).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
        }
        View titleRoot = summaryFragment.getView();
        ((TextView) (titleRoot == null ? null : titleRoot.findViewById(R.id.tv_title))).setText(vodBean.getVod_name());
        View yearRoot = summaryFragment.getView();
        TextView tvYear = (TextView) (yearRoot == null ? null : yearRoot.findViewById(R.id.tv_year));
        String vod_area = vodBean.getVod_area();
        String vod_year = vodBean.getVod_year();
        VodBean.TypeBean type = vodBean.getType();
        // The type must be present; checkNotNull throws when it is missing.
        Intrinsics.checkNotNull(type);
        // With area X, year Y, type name Z and class W, the line reads "X · Y · Z · W", and Java
        // concatenation shows any null part as "null".
        tvYear.setText(vod_area + " · " + vod_year + " · " + type.getType_name() + " · "
                + vodBean.getVod_class());
        View directorRoot = summaryFragment.getView();
        ((TextView) (directorRoot == null ? null : directorRoot.findViewById(R.id.tv_vod_director)))
                .setText(Intrinsics.stringPlus("导演：", vodBean.getVod_director()));
        View actorsRoot = summaryFragment.getView();
        ((TextView) (actorsRoot == null ? null : actorsRoot.findViewById(R.id.tv_actors)))
                .setText(Intrinsics.stringPlus("主演：", vodBean.getVod_actor()));
        View typeRoot = summaryFragment.getView();
        ((TextView) (typeRoot == null ? null : typeRoot.findViewById(R.id.tv_type)))
                .setText(Intrinsics.stringPlus("类型：", vodBean.getVod_class()));
        View updateRoot = summaryFragment.getView();
        ((TextView) (updateRoot == null ? null : updateRoot.findViewById(R.id.tv_update)))
                .setText(String.valueOf(vodBean.getVod_remarks()));
        View sourceRoot = summaryFragment.getView();
        TextView tvSource = (TextView) (sourceRoot == null ? null : sourceRoot.findViewById(R.id.tv_source));
        // The source comes from the view model's current play source rather than from the emitted
        // bean, and its player_info must be non-null.
        VodBean.PlayerInfoBean player_info = summaryFragment.getMViewModel().getPlayFrom().getPlayer_info();
        Intrinsics.checkNotNull(player_info);
        tvSource.setText(Intrinsics.stringPlus("上传来源：", player_info.getTip()));
        View scoreRoot = summaryFragment.getView();
        ((TextView) (scoreRoot == null ? null : scoreRoot.findViewById(R.id.tv_score)))
                .setText(Intrinsics.stringPlus("评分：", vodBean.getVod_score()));
        View summaryRoot = summaryFragment.getView();
        ((TextView) (summaryRoot == null ? null : summaryRoot.findViewById(R.id.tv_summary)))
                .setText(Intrinsics.stringPlus("概述：", vodBean.getVod_content()));
    }
}
