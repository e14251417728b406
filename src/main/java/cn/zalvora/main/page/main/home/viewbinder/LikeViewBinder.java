/*
 * Fills home-list cells from HomePageDataBean.ListDTO entries: MyAdapter's convert loads each
 * entry's poster through the shared ImageLoader with its rounded options, then writes the name,
 * remarks, content and score into the row's text views.
 */
package cn.zalvora.main.page.main.home.viewbinder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zalvora.main.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvovel.base.bean.HomePageDataBean;

import app.util2.ImageLoader;

/**
 * The adapter and holder of a like cell list.
 */
public final class LikeViewBinder {
    public static final class MyAdapter extends BaseQuickAdapter<HomePageDataBean.ListDTO, BaseViewHolder> {
      protected MyAdapter() {
        super(0);
      }

      @Override
      public void convert(BaseViewHolder helper, HomePageDataBean.ListDTO item) {
        ImageLoader loader = ImageLoader.INSTANCE;
        View view = helper.itemView;
        // The row's itemView goes to the loader with the target ImageView, so the image request is
        // tied to that row.
        loader.loadImage(view, item.getVod_pic(), (ImageView) helper.getView(R.id.image), loader.makeRoundedOptions5());
        helper.setText(R.id.tv_vod_name, item.getVod_name());
        helper.setText(R.id.tv_vod_remarks, item.getVod_remarks());
        // tv_vod_msg shows the entry's vod_content text.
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
