/*
 * Shows a three-column grid of live items parsed from the "content" string passed in through
 * newInstance. initView splits that string into LiveItemBean objects in mList. FunctionAdapter,
 * built lazily, binds each title from that same list. A click looks up the bean at the clicked
 * position in mList and starts LivePlayerActivity with it. mList is filled only in initView, so
 * the adapter shows nothing until initView has run.
 */
package cn.zalvora.main.page.main.found.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zalvora.main.R;

import com.zalvora.video.live.LivePlayerActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvovel.base.bean.LiveItemBean;
import com.welvovel.base.ui.BaseVmFragment;


import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

public final class LiveMainFragment extends BaseVmFragment<LiveMainViewModel> {
    public static final Companion Companion;
    /**
     * Holds the FunctionAdapter, created on the first getMAdapter call; initView makes that call.
     */
    private final Lazy adapterDelegate;
    private List<LiveItemBean> mList;

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    public LiveMainFragment() {
        this.mList = new ArrayList();
        // The click handler is attached once, when the adapter is created, so every click goes
        // through mList.
        this.adapterDelegate = LazyKt.lazy(() -> {
            LiveMainFragment.FunctionAdapter adapter = new LiveMainFragment.FunctionAdapter();
            adapter.setOnItemClickListener((adapter1, view, i) -> {
                Intrinsics.checkNotNullParameter(LiveMainFragment.this, "this$0");
                // The position reported by the adapter indexes mList directly, which works because
                // the adapter was built on this same list.
                LiveItemBean l = (LiveItemBean) LiveMainFragment.this.getMList().get(i);
                Intent it = new Intent(LiveMainFragment.this.getMContext(), LivePlayerActivity.class);
                it.putExtra("bean", l);
                LiveMainFragment.this.startActivity(it);
            });
            return adapter;
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_main;
    }

    @Override
    public void observe() {
    }

    @Override
    public void initView() {

        View view = getView();
        ((RecyclerView) (view == null ? null : view.findViewById(R.id.rv_list))).setLayoutManager(new GridLayoutManager(getMContext(), 3));
        View view1 = getView();
        ((RecyclerView) (view1 == null ? null : view1.findViewById(R.id.rv_list))).setAdapter(getMAdapter());
        // requireArguments throws when the fragment has no arguments, and checkNotNull throws when
        // "content" is missing, so the fragment must come from newInstance.
        String content = requireArguments().getString("content");
        Intrinsics.checkNotNull(content);
        Intrinsics.checkNotNullExpressionValue(content, "requireArguments().getString(\"content\")!!");
        // Content is split at "#", and each resulting item again at "$".
        List<String> parseContent = StringsKt.split(content, new String[]{"#"}, false, 0);
        // Clearing first keeps a repeated initView from adding the parsed items a second time.
        getMList().clear();
        for (String liveItem : parseContent) {
            List<String> parseItem = StringsKt.split(liveItem, new String[]{"$"}, false, 0);
            // Everything after the first "$" part becomes the item's list; for example "A$x$y"
            // gives title "A" with [x, y], and "B" with no "$" gives title "B" with an empty list.
            List<String> tempList = parseItem.subList(1, parseItem.size());
            LiveItemBean it = new LiveItemBean(parseItem.get(0), tempList);
            getMList().add(it);
        }
    }

    public final FunctionAdapter getMAdapter() {
        return  ((LiveMainFragment.FunctionAdapter) this.adapterDelegate.getValue());
    }

    public final List<LiveItemBean> getMList() {
        return this.mList;
    }

    public final void setMList(List<LiveItemBean> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.mList = list;
    }

    @Override
    public Class<LiveMainViewModel> viewModelClass() {
        return LiveMainViewModel.class;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Stores the content under the "content" key that initView reads back.
         */
        public static LiveMainFragment newInstance(String str) {
            Intrinsics.checkNotNullParameter(str, "content");
            Bundle bundle = new Bundle();
            bundle.putString("content", str);
            LiveMainFragment liveMainFragment = new LiveMainFragment();
            liveMainFragment.setArguments(bundle);
            return liveMainFragment;
        }
    }

    static {
        Companion = new Companion(null);
    }

    public final class FunctionAdapter extends BaseQuickAdapter<LiveItemBean, BaseViewHolder> {
        public FunctionAdapter() {
            // Passes the fragment's mList as the adapter's data, which ties the adapter to the
            // list that initView fills.
            super(R.layout.item_live_item, getMList());
            Intrinsics.checkNotNullParameter(LiveMainFragment.this, "this$0");
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, LiveItemBean liveItemBean) {
            BaseViewHolder baseViewHolder2 = baseViewHolder;
            LiveItemBean functionBean = liveItemBean;
            Intrinsics.checkNotNullParameter(baseViewHolder2, "helper");
            Intrinsics.checkNotNullParameter(functionBean, "item");
            // Only the title is bound to the row; the bean's list is used only after a click.
            baseViewHolder2.setText((int) R.id.title, functionBean.getTitle());
        }
    }
}
