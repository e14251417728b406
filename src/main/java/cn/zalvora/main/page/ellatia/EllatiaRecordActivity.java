/*
 * Full watch-history screen. It lists records from getShortShortList(page), one per row.
 * Pull-to-refresh resets the page counter and load-more advances it. RecordListObserver receives
 * each result along with this activity. The adapter groups consecutive records by day and decides
 * per row whether the day heading and the bottom element are shown, by comparing the row with its
 * neighbours in the adapter data.
 */
package cn.zalvora.main.page.ellatia;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.MainViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvovel.base.bean.ShortShortList;
import com.welvovel.base.ui.BaseVmActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.ellatia.listener.RecordItemClickListener;
import app.ellatia.listener.RecordListObserver;

import app.util2.ImageLoader;
import app.util.StringHelper;

public final class EllatiaRecordActivity extends BaseVmActivity<MainViewModel> {
    public final static int DEFAULT_ZERO = 0;

    /**
     * Page sent to getShortShortList. Load-more increments it and refresh resets it to 1.
     */
    public int page = 1;
    public final MyAdapter recordAdapter = new MyAdapter();

    @Override
    public Class<MainViewModel> viewModelClass() {
        return MainViewModel.class;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_playletrecordlist;
    }

    @Override
    public boolean getLightMode() {
        return true;
    }

    @Override
    public void initView() {
        setHeadTitle("短剧观看记录");
        ((SmartRefreshLayout) findViewById(R.id.srl_playletchild)).setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getMViewModel().getShortShortList(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ((SmartRefreshLayout) refreshLayout).setEnableLoadMore(true);
                page = 1;
                getMViewModel().getShortShortList(page);
            }
        });
        int recyclerId = R.id.rv_playletchild;
        ((RecyclerView) findViewById(recyclerId)).setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) findViewById(recyclerId)).setAdapter(recordAdapter);
        recordAdapter.setOnItemClickListener(new RecordItemClickListener(this));
        // First load of page 1. The result is delivered through the observer set in observe.
        getMViewModel().getShortShortList(page);
    }

    @Override
    public void initData() {
    }

    @Override
    public void observe() {
        getMViewModel().getShortShortList().observe(this, new RecordListObserver(this));
    }

    /**
     * Inner class, so convert can read recordAdapter's data to compare a row with its neighbours.
     */
    public final class MyAdapter extends BaseQuickAdapter<ShortShortList, BaseViewHolder> {
        public MyAdapter() {
            super(R.layout.item_ellatia_recordlist);
        }

        @Override
        public void convert(BaseViewHolder helper, ShortShortList item) {
            ImageLoader instance = ImageLoader.INSTANCE;
            Context mContext = this.mContext;
            instance.loadImage(mContext, item.getVod_pic(), (ImageView) helper.getView(R.id.iv_record_img), ImageLoader.INSTANCE.makeRoundedOptions());
            int topId = R.id.tv_record_top;
            helper.setText(topId, item.getDay());
            // The heading flag is true for the first row or when the previous record's day
            // differs. For days A, A, B the flags are true, false, true.
            if (helper.getLayoutPosition() == 0 || !item.getDay().equals(recordAdapter.getData().get(helper.getLayoutPosition() - 1).getDay())) {
                helper.setGone(topId, true);
            } else {
                helper.setGone(topId, false);
            }
            // The bottom flag is true for the last row or when the next record's day differs. For
            // days A, A, B the flags are false, true, true.
            if (helper.getLayoutPosition() == recordAdapter.getData().size() - 1 || !item.getDay().equals(recordAdapter.getData().get(helper.getLayoutPosition() + 1).getDay())) {
                helper.setGone(R.id.tv_record_bo, true);
            } else {
                helper.setGone(R.id.tv_record_bo, false);
            }
            helper.setText(R.id.iv_record_name, item.getVod_name());
            // For nid 5 and remarks R, the line reads 看至5集·R.
            helper.setText(R.id.iv_record_jj, StringHelper.builderOf("看至").append((Object) item.getNid()).append("集·").append((Object) item.getVod_remarks()).toString());
        }
    }
}
