/*
 * LiveData observer that sets the favourite button's icon from an Integer state. A value of 0
 * shows ic_fav, while null or any non-zero value shows ic_fav_selected.
 */
package app.player.listener;

import androidx.lifecycle.Observer;

import com.zalvora.video.NewVideoDetailFragment;
import com.zalvora.video.R;

import kotlin.jvm.internal.Intrinsics;

public final class FavIconObserver implements Observer {
    public final NewVideoDetailFragment fragment;

    @Override
    public final void onChanged(Object value) {
        NewVideoDetailFragment this$0 = this.fragment;
        Integer integer = (Integer) value;
        int DEFAULT_INDEX = NewVideoDetailFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // For example, null or 1 take this branch and select the icon; only 0 reaches the else
        // branch.
        if (integer == null || integer.intValue() != 0) {
            // favButton must be set before values arrive. If it is null, the helper throws
            // UninitializedPropertyAccessException naming tv_fav, so the throw null after it is
            // never reached.
            if (this$0.favButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tv_fav");
                throw null;
            }
            this$0.favButton.setImageResource(R.mipmap.ic_fav_selected);
        } else {
            if (this$0.favButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tv_fav");
                throw null;
            }
            this$0.favButton.setImageResource(R.mipmap.ic_fav);
        }
    }

    public FavIconObserver(NewVideoDetailFragment fragment) {
        this.fragment = fragment;
    }
}
