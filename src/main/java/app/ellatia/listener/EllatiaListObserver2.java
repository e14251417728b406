package app.ellatia.listener;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import cn.zalvora.main.R;
import cn.zalvora.main.page.ellatia.EllatiaFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

// 列表有数据时刷新并显示 rl_ellatia_gk，否则隐藏
public final class EllatiaListObserver2 implements Observer {
    public final EllatiaFragment fragment;

    public EllatiaListObserver2(EllatiaFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A null value fails the not-null check before either branch runs. An empty list only hides
     * rl_ellatia_gk, and the adapter keeps its previous rows.
     */
    @Override
    public final void onChanged(Object t) {
        EllatiaFragment ellatiaFragment =this.fragment;
        List list = (List)t;
        int defaultZero = EllatiaFragment.DEFAULT_ZERO;
        Intrinsics.checkNotNullParameter(ellatiaFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(list, "it");
        if (!list.isEmpty()){
            ellatiaFragment.recordAdapter.setNewData(list);
            ((RelativeLayout)ellatiaFragment.getView().findViewById(R.id.rl_ellatia_gk)).setVisibility(View.VISIBLE);
        } else {
            ((RelativeLayout)ellatiaFragment.getView().findViewById(R.id.rl_ellatia_gk)).setVisibility(View.GONE);
        }
    }
}
