/*
 * Opens the episode download dialog when the player signals a download click. Storage read and
 * write permissions gate it: if either is missing, the activity's requestStoragePermission() runs
 * instead. The first time, a PlayDownloadListDialog is built from the view model's itemHolders and
 * the current source's player_info show value, then cached in downloadListDialog. Later clicks
 * refresh the download list, push fresh data into the cached dialog and show it again. mSourceBean
 * must already be set, or an uninitialized-property exception is thrown.
 */
package app.player.listener;

import androidx.lifecycle.Observer;

import com.zalvora.video.PlayDownloadListDialog;
import com.zalvora.video.PlayerActivity;
import com.zalvora.video.PlayerViewModel;
import com.welvovel.base.bean.VodBean;

import java.util.ArrayList;

import app.download.ItemHolder;
import app.util.StringHelper;
import kotlin.jvm.internal.Intrinsics;
import com.blankj.utilcode.util.PermissionUtils;

public final class DownloadClickObserver implements Observer {
    public final PlayerActivity activity;

    public DownloadClickObserver(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        PlayerActivity playerActivity = this.activity;
        Boolean bool = (Boolean) obj;
        int defaultIndex = PlayerActivity.DEFAULT_INDEX;
        // The body runs only when StringHelper.checkNonNull returns true for the activity and the
        // emitted Boolean. The Boolean's value is not read anywhere else.
        if (StringHelper.checkNonNull(playerActivity, "this$0", bool, "it")) {
            if (PermissionUtils.isGranted("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
                PlayDownloadListDialog playDownloadListDialog = playerActivity.downloadListDialog;
                if (playDownloadListDialog == null) {
                    ArrayList<ItemHolder> arrayList = ((PlayerViewModel) playerActivity.getMViewModel()).itemHolders;
                    // itemHolders must be non-null here. Intrinsics.checkNotNull throws a
                    // NullPointerException otherwise, and the same applies to player_info below.
                    Intrinsics.checkNotNull(arrayList);
                    VodBean.PlayFromBean playFromBean = playerActivity.mSourceBean;
                    if (playFromBean != null) {
                        VodBean.PlayerInfoBean player_info = playFromBean.getPlayer_info();
                        Intrinsics.checkNotNull(player_info);
                        // The dialog is given a DownloadSourceSelectListener for this activity, so
                        // a source picked inside the dialog is reported back to the activity.
                        PlayDownloadListDialog playDownloadListDialog2 = new PlayDownloadListDialog(playerActivity, arrayList, player_info.getShow(), new DownloadSourceSelectListener(playerActivity));
                        // Storing the dialog sends later clicks through the else branch, which
                        // reuses this instance instead of building a new one.
                        playerActivity.downloadListDialog = playDownloadListDialog2;
                        playDownloadListDialog = playDownloadListDialog2;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mSourceBean");
                        throw null;
                    }
                } else {
                    // The cached dialog is fed the current itemHolders and source on every reopen,
                    // because PlayFromObserver can replace mSourceBean after the dialog was built.
                    playerActivity.refreshDownloadList();
                    PlayDownloadListDialog playDownloadListDialog3 = playerActivity.downloadListDialog;
                    if (playDownloadListDialog3 != null) {
                        ArrayList<ItemHolder> arrayList2 = ((PlayerViewModel) playerActivity.getMViewModel()).itemHolders;
                        Intrinsics.checkNotNull(arrayList2);
                        VodBean.PlayFromBean playFromBean2 = playerActivity.mSourceBean;
                        if (playFromBean2 != null) {
                            VodBean.PlayerInfoBean player_info2 = playFromBean2.getPlayer_info();
                            Intrinsics.checkNotNull(player_info2);
                            playDownloadListDialog3.updateData(arrayList2, player_info2.getShow());
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mSourceBean");
                            throw null;
                        }
                    }
                    // The field is read again so that show() below uses whatever
                    // refreshDownloadList() left in downloadListDialog.
                    playDownloadListDialog = playerActivity.downloadListDialog;
                }
                if (playDownloadListDialog != null) {
                    playDownloadListDialog.show();
                    return;
                }
                return;
            }
            // This is reached only when a storage permission is missing, and the dialog is not
            // shown on this click.
            playerActivity.requestStoragePermission();
        }
    }
}
