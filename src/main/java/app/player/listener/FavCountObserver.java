/*
 * LiveData observer on an Integer for a video detail fragment: only the value 2 triggers
 * loadUnlockRewardAd(2), while null and every other value are ignored.
 */
package app.player.listener;

import androidx.lifecycle.Observer;

import com.zalvora.video.NewVideoDetailFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FavCountObserver implements Observer {
    public final NewVideoDetailFragment fragment;
    @Override
    public final void onChanged(Object value) {
        NewVideoDetailFragment this$0 = this.fragment;
        Integer integer = (Integer) value;
        int DEFAULT_INDEX = NewVideoDetailFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The null test comes first so a null emission does not unbox; for example, 1 or 3 fall
        // through with no effect.
        if (integer != null && integer.intValue() == 2) {
            this$0.loadUnlockRewardAd(2);
        }
    }

    public FavCountObserver(NewVideoDetailFragment fragment) {
        this.fragment = fragment;
    }
}
