/*
 * Confirm handler for a seconds prompt opened from a PlayMoreDialog. It reads the typed number,
 * accepts values up to 180, writes the value into the head or end label, reports it through
 * onSelectionChanged(isHead, seconds) on the dialog's listener, and only then dismisses the
 * prompt. Rejected input shows a short toast and leaves the prompt open.
 */
package app.player.listener;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zalvora.video.PlayMoreDialog;
import com.zalvora.video.R;

import kotlin.jvm.internal.Intrinsics;

public final class SecondsInputClickListener implements View.OnClickListener {

    public final EditText editText;

    public final PlayMoreDialog playMoreDialog;

    /**
     * true targets the head label (tv_head), and false targets the end label (tv_end).
     */
    public final boolean isHead;

    public final AlertDialog alertDialog;

    public SecondsInputClickListener(EditText editText, PlayMoreDialog playMoreDialog, boolean isHead, AlertDialog alertDialog) {
        this.editText = editText;
        this.playMoreDialog = playMoreDialog;
        this.isHead = isHead;
        this.alertDialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditText editText = this.editText;
        PlayMoreDialog playMoreDialog = this.playMoreDialog;
        boolean isHead = this.isHead;
        AlertDialog alertDialog = this.alertDialog;
        Intrinsics.checkNotNullParameter(playMoreDialog, "this$0");
        Intrinsics.checkNotNullParameter(alertDialog, "$dialog");
        String obj = editText.getText().toString();
        // Empty input shows the enter-seconds toast and returns without updating anything.
        if (TextUtils.isEmpty(obj)) {
            Toast.makeText(playMoreDialog.getContext(), "请输入秒数", 0).show();
        } else if (Integer.parseInt(obj) <= 180) {
            // The head label is updated through a posted DialogTextRunnable, which runs later on
            // the UI queue, while the end label is set immediately.
            if (isHead) {
                ((TextView) playMoreDialog.findViewById(R.id.tv_head)).post(new DialogTextRunnable(playMoreDialog, obj));
            } else {
                ((TextView) playMoreDialog.findViewById(R.id.tv_end)).setText(obj);
            }
            // The text is parsed again here, so the listener receives the same integer that passed
            // the 180 check.
            playMoreDialog.listener.onSelectionChanged(isHead, Integer.parseInt(obj));
            // The prompt is dismissed only on this accepted path.
            alertDialog.dismiss();
        } else {
            Toast.makeText(playMoreDialog.getContext(), "秒数不得高于180", 0).show();
        }
    }
}
