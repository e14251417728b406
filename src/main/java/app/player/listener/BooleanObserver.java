/*
 * Shared LiveData observer that casts each value to Boolean and fails fast on null; it takes no
 * other action with the value.
 */
package app.player.listener;

import androidx.lifecycle.Observer;

import com.zalvora.video.NewVideoDetailFragment;

import kotlin.jvm.internal.Intrinsics;

public final class BooleanObserver implements Observer {

    /**
     * One shared instance is enough because the class holds no state, so the same object can
     * observe any number of sources.
     */
    public static final BooleanObserver INSTANCE = new BooleanObserver();

    @Override
    public final void onChanged(Object value) {
        Boolean it = (Boolean) value;
        int DEFAULT_INDEX = NewVideoDetailFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        it.booleanValue();
    }
}
