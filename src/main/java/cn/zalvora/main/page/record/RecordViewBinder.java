/*
 * Fills record-list cells from HomeDataBean.LikeDTO entries: MyAdapter's convert sets or clears
 * the poster with Glide, using the adapter's own mContext, and then writes the name, remarks,
 * content and score into the row's text views.
 */
package cn.zalvora.main.page.record;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zalvora.main.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvovel.base.bean.HomeDataBean;

/**
 * The adapter and holder of a record cell list.
 */
public final class RecordViewBinder {
    public static final class MyAdapter extends BaseQuickAdapter<HomeDataBean.LikeDTO, BaseViewHolder> {
        protected MyAdapter() {
            super(0);
        }

        @Override
        public void convert(BaseViewHolder helper, HomeDataBean.LikeDTO item) {
            String vodPic = item.getVod_pic();
            ImageView imageView = helper.getView(R.id.image);
            // Only load the poster when a picture URL is present
            if (vodPic != null && vodPic.length() != 0) {
                // DiskCacheStrategy.RESOURCE keeps only the decoded and transformed image on disk,
                // so later binds of the same URL can reuse it.
                Glide.with(mContext).load(vodPic).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
            } else {
                // Rows are recycled, so without this clear a reused cell would keep the last
                // entry's poster when this entry has no picture.
                Glide.with(mContext).clear(imageView);
            }
            helper.setText(R.id.tv_vod_name,item.getVod_name());
            helper.setText(R.id.tv_vod_remarks,item.getVod_remarks());
            helper.setText(R.id.tv_vod_msg,item.getVod_content());
            helper.setText(R.id.tv_vod_score,item.getVod_score());
        }
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
      protected ViewHolder() {
        super(null);
      }
    }
}
