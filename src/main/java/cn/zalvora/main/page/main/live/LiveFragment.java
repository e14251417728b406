/*
 * Shows a three-tab list of LivesBean rows. currentType (1, 2 or 3) names the active tab.
 * lazyLoadData asks MainViewModel for the lives of that type, observe hands the view model's lives
 * LiveData to LiveDataObserver, and updateTabStyle paints the tabs from the same value. The
 * RecyclerView shows likeList through MyAdapter, which is built with the fragment. Tab and row
 * clicks go to listener objects that receive this fragment, so they can reach its public
 * currentType, likeList and adapter.
 */
package cn.zalvora.main.page.main.live;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.live.listeners.LiveDataObserver;
import app.live.listeners.LiveItemClickListener;
import app.live.listeners.LiveTabOneClickListener;
import app.live.listeners.LiveTabThreeClickListener;
import app.live.listeners.LiveTabTwoClickListener;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.MainViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvovel.base.bean.LivesBean;
import com.welvovel.base.ui.BaseVmFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public final class LiveFragment extends BaseVmFragment<MainViewModel> {

    /**
     * Active tab, 1 to 3, starting on the first. Both lazyLoadData and updateTabStyle read it.
     */
    public int currentType = 1;
    public static final int INITIAL_VALUE = 0;
    public ArrayList<LivesBean> cachedLives = new ArrayList<>();
    public ArrayList<LivesBean> recentLives = new ArrayList<>();
    public ArrayList<LivesBean> pendingLives = new ArrayList<>();

    @Override
    public Class<MainViewModel> viewModelClass() {
        return MainViewModel.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_child3;
    }

    @Override
    public boolean isActivityMode() {
        return false;
    }

    @Override
    public void observe() {
        // The fragment is the lifecycle owner, so updates stop reaching the observer once the
        // fragment is destroyed.
        getMViewModel().lives.observe(this, new LiveDataObserver(this));
    }

    @Override
    public void lazyLoadData() {
        super.lazyLoadData();
        // Requests the list for whichever tab currentType selects at the time of loading.
        getMViewModel().getLives(currentType);
    }

    @Override
    public void initView() {
        View root = getView();
        TextView tv_top1 = (TextView) (root == null ? null : root.findViewById(R.id.tv_top1));
        TextView tv_top2 = (TextView) (root == null ? null : root.findViewById(R.id.tv_top2));
        TextView tv_top3 = (TextView) (root == null ? null : root.findViewById(R.id.tv_top3));
        RecyclerView recycler = (RecyclerView) (root == null ? null : root.findViewById(R.id.recycler));
        tv_top1.setOnClickListener(new LiveTabOneClickListener(this));
        tv_top2.setOnClickListener(new LiveTabTwoClickListener(this));
        tv_top3.setOnClickListener(new LiveTabThreeClickListener(this));
        recycler.setLayoutManager(new LinearLayoutManager(getMContext()));
        // The adapter already exists from field initialization, so it is attached here already
        // backed by likeList.
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new LiveItemClickListener(this));
    }

    /**
     * Backing list of the adapter. It must stay declared above adapter, because field initializers
     * run in order and a later declaration would hand MyAdapter a null list.
     */
    public ArrayList<LivesBean> likeList = new ArrayList<>();

    public final MyAdapter adapter = new MyAdapter(likeList);

    /**
     * Colours each tab from currentType alone. With currentType 2, tv_top2 gets text_color_7367f0
     * on bg_e6fcf9_r3, while tv_top1 and tv_top3 get text_color_999 on bg_white_r3_l1. A value
     * outside 1 to 3 leaves all three tabs in the plain pair.
     */
    public final void updateTabStyle() {
        View root = getView();
        TextView tv_top1 = (TextView) (root == null ? null : root.findViewById(R.id.tv_top1));
        TextView tv_top2 = (TextView) (root == null ? null : root.findViewById(R.id.tv_top2));
        TextView tv_top3 = (TextView) (root == null ? null : root.findViewById(R.id.tv_top3));
        tv_top1.setTextColor(getResources().getColor(currentType == 1 ? R.color.text_color_7367f0
                : R.color.text_color_999));
        tv_top2.setTextColor(getResources().getColor(currentType == 2 ? R.color.text_color_7367f0
                : R.color.text_color_999));
        tv_top3.setTextColor(getResources().getColor(currentType == 3 ? R.color.text_color_7367f0
                : R.color.text_color_999));

        tv_top1.setBackgroundResource(currentType == 1 ? R.drawable.bg_e6fcf9_r3 : R.drawable.bg_white_r3_l1);
        tv_top2.setBackgroundResource(currentType == 2 ? R.drawable.bg_e6fcf9_r3 : R.drawable.bg_white_r3_l1);
        tv_top3.setBackgroundResource(currentType == 3 ? R.drawable.bg_e6fcf9_r3 : R.drawable.bg_white_r3_l1);
    }

    public static final class MyAdapter extends BaseQuickAdapter<LivesBean,BaseViewHolder> {

        public MyAdapter(List<LivesBean> like){
            super(R.layout.item_live,like);
        }

        @Override
        public void convert(BaseViewHolder helper, LivesBean item) {
            Context mContext = this.mContext;
            String image = item.getVod_pic();
            View view = helper.getView(R.id.image);
            ImageView imageView = (ImageView) view;
            // An empty or null vod_pic skips the image request and clears the image.
            if(image != null && image.length() != 0){
                  // RESOURCE caches only the decoded, possibly transformed image on disk, not the
                  // downloaded source.
                  Glide.with(mContext).load(image).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
            } else {
                  // Rows are recycled, so without this clear a row with no picture would keep the
                  // image of the row previously bound to that view.
                  Glide.with(mContext).clear(imageView);
            }
            helper.setText(R.id.tv_title, item.getVod_name());
            helper.setText(R.id.tv_vod_behind, item.getVod_behind());
            // In this adapter library setGone takes a visible flag. The label is shown only when
            // vod_behind has text and is removed from layout otherwise.
            helper.setGone(R.id.tv_vod_behind, !TextUtils.isEmpty(item.getVod_behind()));
        }
    }

}
