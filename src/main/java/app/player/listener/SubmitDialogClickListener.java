/*
 * Click handler on a dialog that marks the view model as submitting, starts loading the update
 * reward ad with argument 0, and then closes the dialog.
 */
package app.player.listener;

import android.app.Dialog;
import android.view.View;

import com.zalvora.video.NewVideoDetailFragment;
import com.zalvora.video.PlayerViewModel;

public final class SubmitDialogClickListener implements View.OnClickListener {
    public final NewVideoDetailFragment fragment;
    public final Dialog dialog;

    @Override
    public final void onClick(View v) {
        ((PlayerViewModel) fragment.getViewModel()).getSubmitting().setValue(Boolean.TRUE);
        // setValue on the line above notifies active observers at once, so they see submitting as
        // true before this ad load begins.
        fragment.loadUpdateRewardAd(0);
        dialog.dismiss();
    }

    public SubmitDialogClickListener(NewVideoDetailFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
}
