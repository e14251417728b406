/*
 * Renders a home section as a fixed title above a two-column grid of video cards taken from a
 * HomePageDataBean. Each bind creates a new layout manager and a new MyAdapter. It wires an item
 * click listener that reaches the adapter through a shared ObjectRef, hides the hyp layout and
 * then loads the bean's list. MyAdapter.convert fills each card with the poster, name, remarks,
 * subtitle and score.
 */
package cn.zalvora.main.page.main.home.viewbinder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zalvora.main.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvovel.base.bean.HomePageDataBean;

import app.home.click2.HomePageItemClickListener;


import com.drakeet.multitype.ItemViewBinder;

import kotlin.jvm.internal.Ref.ObjectRef;

public final class HomePageDataViewBinder extends ItemViewBinder<HomePageDataBean, HomePageDataViewBinder.ViewHolder> {

  /**
   * Used only to build the grid layout manager on each bind.
   */
  public final Context context;
  public Context getContext() {
    return  context;
  }

  public HomePageDataViewBinder(Context context) {
    this.context = context;
  }
  /**
   * Grid cell adapter; item_vod_v_home, passed to super, is the layout of each card.
   */
  public static final class MyAdapter extends BaseQuickAdapter<HomePageDataBean.ListDTO, BaseViewHolder> {

    public MyAdapter() {
      super(R.layout.item_vod_v_home);
    }

    @Override
    public void convert(BaseViewHolder helper, HomePageDataBean.ListDTO item) {

      // mContext is the adapter's own context; Glide requests made with it follow that context's
      // lifecycle.
      Context context = this.mContext;
      String vod_pic = item.getVod_pic();
      View view = helper.getView(R.id.image);
      ImageView imageView = (ImageView) view;
      // A null or empty poster URL skips the load and clears the image, so a recycled cell does
      // not keep the image it showed before.
      if (!(vod_pic == null || vod_pic.length() == 0)) {
        Glide.with(context).load(vod_pic).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
      } else {
        Glide.with(context).clear(imageView);
        imageView.setImageDrawable(null);
      }
      // Name, remarks and score are written on every bind, so a reused card never keeps text from
      // an earlier item.
      helper.setText(R.id.tv_vod_name,item.getVod_name());
      helper.setText(R.id.tv_vod_remarks,item.getVod_remarks());
      helper.setText(R.id.tv_vod_msg,item.getVod_sub());
      // The subtitle view's visibility is set again on each bind from whether getVod_sub() is
      // empty, so a recycled card does not keep the previous item's state.
      helper.setGone(R.id.tv_vod_msg, !TextUtils.isEmpty(item.getVod_sub()));
      helper.setText(R.id.tv_vod_score,item.getVod_score());
    }
  }


  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    View inflate = inflater.inflate(
        R.layout.binder_home_type,
        parent,
        false
    );
    return new ViewHolder(inflate);
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomePageDataBean pageDataBean) {
    // The title is a fixed string and does not depend on the bean.
    holder.title.setText("精选推荐");
    // A new two-span GridLayoutManager is set on every bind, so a list of 5 items fills three
    // rows: 2, 2 and 1.
    holder.recycler.setLayoutManager(new GridLayoutManager(context, 2));
    // Shared reference so the item click listener can reach the adapter
    final ObjectRef<MyAdapter> adapter = new ObjectRef<>();
    adapter.element = new MyAdapter();
    holder.recycler.setAdapter(adapter.element);
    ((MyAdapter) adapter.element).setOnItemClickListener(new HomePageItemClickListener(adapter));
    // The hyp layout is hidden on every bind, whatever the data.
    holder.hypLayout.setVisibility(View.GONE);
    ((MyAdapter) adapter.element).setNewData(pageDataBean.getList());
    ((MyAdapter) adapter.element).notifyDataSetChanged();
  }

  /**
   * Keeps the grid, title and hyp layout. The other views it looks up are cast but not kept.
   */
  public static final class ViewHolder extends RecyclerView.ViewHolder {

    public final RecyclerView recycler;
    public final TextView title;
    public final LinearLayout hypLayout;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);
      View findViewById = itemView.findViewById(R.id.recycler_zzz);
      this.recycler = (RecyclerView) findViewById;
      View findViewById2 = itemView.findViewById(R.id.type_title);
      this.title = (TextView) findViewById2;
      View findViewById3 = itemView.findViewById(R.id.ll_more);
      LinearLayout linearLayout = (LinearLayout) findViewById3;
      View findViewById4 = itemView.findViewById(R.id.ll_hyp);
      this.hypLayout = (LinearLayout) findViewById4;
      View findViewById5 = itemView.findViewById(R.id.rl_gengduo);
      RelativeLayout relativeLayout = (RelativeLayout) findViewById5;
      View findViewById6 = itemView.findViewById(R.id.rl_huanyihuan);
      RelativeLayout relativeLayout2 = (RelativeLayout) findViewById6;

    }
  }
}
