/*
 * LiveData observer that shows or hides the DLNA cast panel of a PlayerActivity. When the
 * activity's resumeReady flag is set, it first starts the cling service and clears the flag. A
 * true value with a non-empty URL in the view model's urlLive adds a CastDLNAFragment into
 * fl_detail_container. A false value, or a null or empty URL, removes the panel and sets
 * castingLive to false. The castFragment field records the shown panel, so at most one is added.
 */
package app.player.listener;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import app.util.StringHelper;

import com.zalvora.video.PlayerActivity;
import com.zalvora.video.R;
import com.zalvora.video.cast.CastDLNAFragment;
import com.yanbo.lib_screen.manager.ClingManager;


import kotlin.jvm.internal.Intrinsics;
import com.blankj.utilcode.util.ToastUtils;

public final class PlayerCastObserver implements Observer {

    public final PlayerActivity activity;
    @Override
    public final void onChanged(Object value) {
        PlayerActivity this$0 = this.activity;
        Boolean show = (Boolean) value;
        int DEFAULT_INDEX = PlayerActivity.DEFAULT_INDEX;
        boolean aBoolean = StringHelper.checkNonNull(this$0, "this$0", show, "it");
        // resumeReady acts as a one-shot flag: clearing it means the service is started once for
        // each time the flag is set, not on every value.
        if (this$0.resumeReady) {
            ClingManager.getInstance().startClingService();
            this$0.resumeReady = false;
        }
        // Nothing about the panel changes while the activity is finishing, although the service
        // start above still happens.
        if (!this$0.isFinishing()) {
            // The cast panel is only shown when requested and a play URL is available
            if (((this$0.getMViewModel().urlLive.getValue() == null || this$0.getMViewModel().urlLive.getValue().length() == 0) ? 1 : 0) != 0 || !aBoolean) {
                // Hide path, taken on false or on a missing URL. With no panel it returns at once;
                // otherwise the panel is removed, the field cleared and castingLive set false.
                if (this$0.castFragment == null) {
                    return;
                }
                FragmentTransaction beginTransaction = this$0.getSupportFragmentManager().beginTransaction();
                CastDLNAFragment castDLNAFragment = this$0.castFragment;
                Intrinsics.checkNotNull(castDLNAFragment);
                beginTransaction.remove(castDLNAFragment).commitAllowingStateLoss();
                this$0.castFragment = null;
                // LiveData observers run on the main thread, which setValue requires.
                this$0.getMViewModel().castingLive.setValue(false);
            } else if (this$0.castFragment != null) {
                // A panel is already shown, so a repeated true returns before the toast check.
                return;
            } else {
                this$0.castFragment = new CastDLNAFragment();
                CastDLNAFragment castDLNAFragment = this$0.castFragment;
                Intrinsics.checkNotNull(castDLNAFragment);
                this$0.getSupportFragmentManager().beginTransaction().add(R.id.fl_detail_container, castDLNAFragment).commitAllowingStateLoss();
            }
            // This is reached only after a removal or an add. The toast shows only when true
            // arrives with a null or empty URL while a panel was shown. With no panel the method
            // has already returned, and after an add the URL is non-empty.
            if (aBoolean) {
                if (((this$0.getMViewModel().urlLive.getValue() == null || this$0.getMViewModel().urlLive.getValue().length() == 0) ? 1 : 0) != 0) {
                    ToastUtils.showShort("正在解析中...");
                }
            }
        }
    }

    public PlayerCastObserver(PlayerActivity activity) {
        this.activity = activity;
    }

}
