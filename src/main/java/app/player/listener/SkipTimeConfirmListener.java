/*
 * Confirm handler for the skip-time input dialog of PlaySettingFragment. It reads the typed number
 * of seconds and rejects empty input or values above 180 with a message through the view model's
 * toastStr. Otherwise it sets the value on one live data field, saves it with DisplayUtils under
 * mVideoHead or mVideoEnd, and closes the dialog. isHead chooses which field and key are used.
 */
package app.player.listener;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.MutableLiveData;

import app.common.DisplayUtils;
import com.zalvora.video.PlaySettingFragment;
import com.zalvora.video.PlayerViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class SkipTimeConfirmListener implements View.OnClickListener {
    public final EditText editText;
    public final PlaySettingFragment fragment;
    /**
     * true uses urlIndexLive with key mVideoHead; false uses playFromIndexLive with key mVideoEnd.
     */
    public final boolean isHead;
    public final AlertDialog dialog;

    public SkipTimeConfirmListener(EditText editText, PlaySettingFragment playSettingFragment, boolean z, AlertDialog alertDialog) {
        this.editText = editText;
        this.fragment = playSettingFragment;
        this.isHead = z;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        EditText editText = this.editText;
        PlaySettingFragment fragment = this.fragment;
        boolean isHead = this.isHead;
        AppCompatDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        String input = editText.getText().toString();
        MutableLiveData<String> toastStr;
        String message;
        if (TextUtils.isEmpty(input)) {
            toastStr = ((PlayerViewModel) fragment.getMViewModel()).getToastStr();
            message = "\u8bf7\u8f93\u5165\u79d2\u6570";
        } else {
            // Example: "90" is saved and "181" shows the error. parseInt throws
            // NumberFormatException for text that is not an int, and negative numbers pass this
            // check.
            if (Integer.parseInt(input) <= 180) {
                int seconds = Integer.parseInt(input);
                Context mContext;
                Integer value;
                String key;
                if (isHead) {
                    ((PlayerViewModel) fragment.getMViewModel()).urlIndexLive.setValue(seconds);
                    mContext = fragment.getMContext();
                    value = seconds;
                    key = "mVideoHead";
                } else {
                    ((PlayerViewModel) fragment.getMViewModel()).playFromIndexLive.setValue(seconds);
                    mContext = fragment.getMContext();
                    value = seconds;
                    key = "mVideoEnd";
                }
                DisplayUtils.savePreference(mContext, key, value);
                // The dialog closes only on success; both error paths leave it open so the user
                // can type again.
                dialog.dismiss();
                return;
            }
            toastStr = ((PlayerViewModel) fragment.getMViewModel()).getToastStr();
            message = "\u79d2\u6570\u4e0d\u5f97\u9ad8\u4e8e180";
        }
        // Both error paths, empty input and a value above 180, reach this single setValue.
        toastStr.setValue(message);
    }
}
