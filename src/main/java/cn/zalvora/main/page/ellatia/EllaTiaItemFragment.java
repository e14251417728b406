/*
 * Shows one tag's short-play list as a three-column grid under a header row, paged through
 * MainViewModel.getShortPlay(page, tag). initView reads the tag from the fragment arguments and
 * wires pull-to-refresh and load-more to reset or advance the page counter. It then makes the
 * first request. observe hands each LiveData result to EllatiaListObserver, which is given this
 * fragment. MyAdapter binds each item's cover, name and an episode label that starts with the same
 * tag, so the value read in initView appears in every label.
 */
package cn.zalvora.main.page.ellatia;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.MainViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvovel.base.bean.ShortPlayBean;
import com.welvovel.base.ui.BaseVmFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.ellatia.listener.EllatiaItemClickListener;
import app.ellatia.listener.EllatiaListObserver;

import app.util2.ImageLoader;

import kotlin.text.StringsKt;

//短剧子页面
public final class EllaTiaItemFragment extends BaseVmFragment<MainViewModel> {
    public final static int DEFAULT_INDEX = 0;

    /**
     * Page sent with every getShortPlay request, starting at 1. Load-more increments it and
     * refresh resets it to 1.
     */
    public int page = 1;
    /**
     * Category sent with each request and prefixed to each episode label. It stays empty until
     * initView assigns it.
     */
    public String tag = "";
    public final MyAdapter adapter = new MyAdapter();


    @Override
    public Class<MainViewModel> viewModelClass() {
        return MainViewModel.class;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ellatia_child;
    }

    @Override
    public void initView() {
        // String.valueOf turns missing arguments or a missing key into the text "null" rather than
        // a null reference. That text is then both sent and shown.
        tag = String.valueOf(getArguments() == null ? null : getArguments().getString("tag"));
        Integer location = (getArguments() == null ? null : getArguments().getInt("location", 1));
        location.intValue();
        // Inflated without a parent and added to the adapter as a header, so it sits ahead of the
        // item rows.
        View headView = View.inflate(getMContext(), R.layout.item_ellatia_childhead, null);
        adapter.addHeaderView(headView);
        ((SmartRefreshLayout) getView().findViewById(R.id.srl_playletchild)).setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, so the call asks for the next page: 1
                // becomes 2, then 3.
                page++;
                getMViewModel().getShortPlay(page, tag);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ((SmartRefreshLayout) refreshLayout).setEnableLoadMore(true);
                page = 1;
                getMViewModel().getShortPlay(page, tag);
            }
        });
        ((RecyclerView) getView().findViewById(R.id.rv_playletchild)).setLayoutManager(new GridLayoutManager(getMContext(), 3));
        ((RecyclerView) getView().findViewById(R.id.rv_playletchild)).setAdapter(adapter);
        adapter.setOnItemClickListener(new EllatiaItemClickListener(this));
        // First request, for page 1 with the tag just read. The result arrives through the
        // observer registered in observe.
        getMViewModel().getShortPlay(page, tag);
    }


    @Override
    public boolean isActivityMode() {
        return false;
    }

    @Override
    public void observe() {
        getMViewModel().getShortPlay().observe(this, new EllatiaListObserver(this));
    }


    /**
     * Inner, non-static class, so convert can read the fragment's tag for the label.
     */
    public final class MyAdapter extends BaseQuickAdapter<ShortPlayBean.ListDTO, BaseViewHolder> {

        public MyAdapter() {
            super(R.layout.item_ellatia_child);
        }

        @Override
        public void convert(BaseViewHolder helper, ShortPlayBean.ListDTO item) {
            ImageLoader instance = ImageLoader.INSTANCE;
            Context mContext = this.mContext;
            instance.loadImage(mContext, item.getVod_pic(), (ImageView) helper.getView(R.id.iv_ellatia_img), ImageLoader.INSTANCE.makeRoundedOptions());
            helper.setText(R.id.tv_ellatia_name, item.getVod_name());
            String vod_total = item.getVod_total();
            // Two label forms, both prefixed with the tag and ending in the same character.             // vod_total contains 更新, the text uses the 更新至 form; otherwise it uses the 全 form.
            if (vod_total.contains("更新")) {
                int textId = R.id.tv_ellatia_js;
                StringBuilder builder = new StringBuilder();
                builder.append(tag);
                builder.append("·更新至");
                // For tag X and vod_total "10更新", the count is appended whole, giving X·更新至10更新
                // followed by the closing character.
                builder.append((Object) item.getVod_total());
                builder.append((char) 38598);
                helper.setText(textId, builder.toString());
                return;
            }
            int textId = R.id.tv_ellatia_js;
            StringBuilder builder = new StringBuilder();
            builder.append(tag);
            builder.append("·全");
            // For tag X and vod_total "20", the label reads X·全20 followed by the closing
            // character.
            builder.append((Object) item.getVod_total());
            builder.append((char) 38598);
            helper.setText(textId, builder.toString());
        }
    }

}
