package app.player.listener;

import androidx.lifecycle.Observer;

import com.welvovel.base.ui.BaseRefreshFragment;

/**
 * After a reply is sent (any emission), the reply list loads its first page again.
 */
public final class DiscussRefreshObserver3 implements Observer<Boolean> {
    public final BaseRefreshFragment<?, ?> fragment;

    public DiscussRefreshObserver3(BaseRefreshFragment<?, ?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean sent) {
        fragment.getViewModel().refresh();
    }
}
