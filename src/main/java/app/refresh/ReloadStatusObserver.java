/*
 * Logs each reloadStatus Boolean at error level under the fragment's tag. Apart from the log
 * entry, it has no effect on the view or the data.
 */
package app.refresh;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.welvovel.base.ui.AbsFragment;
import com.welvovel.base.ui.BaseRefreshFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ReloadStatusObserver implements Observer {
    public final BaseRefreshFragment fragment;

    public ReloadStatusObserver(BaseRefreshFragment baseRefreshFragment) {
        this.fragment = baseRefreshFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        AbsFragment absFragment = this.fragment;
        Boolean bool = (Boolean) obj;
        int startPage = BaseRefreshFragment.startPage;
        Intrinsics.checkNotNullParameter(absFragment, "this$0");
        // stringPlus concatenates, so a null value logs as "reloadStatus null" instead of
        // throwing.
        Log.e(absFragment.getMTag(), Intrinsics.stringPlus("reloadStatus ", bool));
    }
}
