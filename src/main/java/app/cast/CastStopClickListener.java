/*
 * Click handler that hides the player controls by setting controlsVisible to false on the
 * fragment's view model, which it casts to PlayerViewModel.
 */
package app.cast;

import android.view.View;

import com.zalvora.video.PlayerViewModel;
import com.zalvora.video.cast.CastDLNAFragment;

public final class CastStopClickListener implements View.OnClickListener {
    public final CastDLNAFragment fragment;

    @Override
    public final void onClick(View view) {
        ((PlayerViewModel) fragment.getMViewModel()).setControlsVisible(false);
    }

    public CastStopClickListener(CastDLNAFragment fragment) {
        this.fragment = fragment;
    }
}
