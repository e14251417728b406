/*
 * Click handler for the fragment's no-network view that posts a no-network message to the main
 * view model's toast LiveData.
 */
package app.ellatia.listener;

import android.view.View;

import cn.zalvora.main.page.main.MainViewModel;
import cn.zalvora.main.page.ellatia.EllatiaFragment;

import com.welvovel.base.AppConfig;

import kotlin.jvm.internal.Intrinsics;

// 无网络时点击弹出提示
public final class EllatiaNoNetworkClickListener implements View.OnClickListener {
    public final EllatiaFragment fragment;

    public EllatiaNoNetworkClickListener(EllatiaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        EllatiaFragment ellaTiaFragment =this.fragment;
        int DEFAULT_ZERO = EllatiaFragment.DEFAULT_ZERO;
        Intrinsics.checkNotNullParameter(ellaTiaFragment, "this$0");
        // Only the disconnected case reacts; when AppConfig reports a connection, the click does
        // nothing.
        if (!AppConfig.networkConnected) {
            ((MainViewModel)ellaTiaFragment.getMViewModel()).getToastStr().setValue("无网络");
        }

    }

}
