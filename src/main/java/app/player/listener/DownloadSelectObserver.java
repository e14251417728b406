/*
 * LiveData observer that shows or hides the download selection panel of a PlayerActivity. A true
 * value adds a DownloadSelectFragment into fl_detail_container when storage read and write
 * permissions are granted, and otherwise asks for them. A false value removes the panel. The
 * activity's downloadSelectFragment field records the shown panel, so repeated true values add at
 * most one. Nothing happens once the activity is finishing.
 */
package app.player.listener;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import app.util.StringHelper;

import com.zalvora.video.DownloadSelectFragment;
import com.zalvora.video.PlayerActivity;
import com.zalvora.video.R;


import kotlin.jvm.internal.Intrinsics;
import com.blankj.utilcode.util.PermissionUtils;

public final class DownloadSelectObserver implements Observer {

    public final PlayerActivity activity;

    public DownloadSelectObserver(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        PlayerActivity this$0 = this.activity;
        Boolean show = (Boolean) value;
        int DEFAULT_INDEX = PlayerActivity.DEFAULT_INDEX;
        // Checks both the activity and the value for null, then unwraps the Boolean; a null value
        // throws here.
        boolean aBoolean = StringHelper.checkNonNull(this$0, "this$0", show, "it");
        if (!this$0.isFinishing()) {
            if (aBoolean) {
                if (PermissionUtils.isGranted("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    // A panel is already attached, so a repeated true is ignored.
                    if (this$0.downloadSelectFragment != null) {
                        return;
                    }
                    this$0.downloadSelectFragment = new DownloadSelectFragment();
                    DownloadSelectFragment downloadSelectFragment = this$0.downloadSelectFragment;
                    Intrinsics.checkNotNull(downloadSelectFragment);
                    // commitAllowingStateLoss lets the transaction run even after the activity has
                    // saved its state, at the cost that the change may not survive a restore.
                    this$0.getSupportFragmentManager().beginTransaction().add(R.id.fl_detail_container, downloadSelectFragment).commitAllowingStateLoss();
                    return;
                }
                // Without permission no panel is added; the request is made instead, and this
                // value is not acted on again here.
                this$0.requestStoragePermission();
            } else if (this$0.downloadSelectFragment == null) {
            } else {
                FragmentTransaction beginTransaction = this$0.getSupportFragmentManager().beginTransaction();
                DownloadSelectFragment downloadSelectFragment = this$0.downloadSelectFragment;
                Intrinsics.checkNotNull(downloadSelectFragment);
                beginTransaction.remove(downloadSelectFragment).commitAllowingStateLoss();
                // Clearing the field lets the next true create a fresh panel; a false with no
                // panel takes the empty branch above and does nothing.
                this$0.downloadSelectFragment = null;
            }
        }
    }
}
