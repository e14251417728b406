/*
 * Submit handler for the feedback form. Empty content shows a short toast and stops. With ads
 * disabled, it submits feedbackType and the text through the view model directly. With ads
 * enabled, it shows a non-cancelable, centered, full-width dialog: its watch button starts the
 * rewarded-ad flow and its cancel button only dismisses the dialog.
 */
package app.feedback.load;

import cn.zalvora.main.R;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.zalvora.main.page.feedback.FeedbackActivity;

import com.welvovel.base.BaseApp;

import kotlin.jvm.internal.Intrinsics;

public final class SubmitClickListener implements View.OnClickListener {
    public final FeedbackActivity activity;

    public SubmitClickListener(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i2 = FeedbackActivity.DEFAULT_TYPE;
        final FeedbackActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        String obj = ((EditText) activity.findViewById(R.id.et_content)).getText().toString();
        // TextUtils.isEmpty treats null and zero-length text alike, but text made only of spaces
        // passes and is submitted.
        if (TextUtils.isEmpty(obj)) {
            Intrinsics.checkNotNullParameter("请输入提交内容", "message");
            Toast.makeText(BaseApp.getInstance(), "请输入提交内容", 0).show();
        } else if (activity.adEnabled) {
            final Dialog dialog = new Dialog(activity, R.style.CenterDialogStyle);
            // Not cancelable, so the back key and outside taps cannot close it; only the two
            // buttons do.
            dialog.setCancelable(false);
            View inflate = View.inflate(activity, R.layout.dialog_show_ad, null);
            ((TextView) inflate.findViewById(R.id.message)).setText("为了我们持续不断的生存，需要您观看一段广告在提交");
            inflate.findViewById(R.id.showAd).setOnClickListener(new WatchAdClickListener(activity, dialog));
            inflate.findViewById(R.id.cancel).setOnClickListener(new DismissDialogListener(dialog));
            Window window = dialog.getWindow();
            WindowManager.LayoutParams attributes = window == null ? null : window.getAttributes();
            if (attributes != null) {
                // -1 is MATCH_PARENT and -2 is WRAP_CONTENT: the dialog takes the full width, with
                // its height fitted to the content.
                attributes.width = -1;
            }
            if (attributes != null) {
                attributes.height = -2;
            }
            Window window2 = dialog.getWindow();
            if (window2 != null) {
                window2.setAttributes(attributes);
            }
            Window window3 = dialog.getWindow();
            if (window3 != null) {
                // 17 is Gravity.CENTER, which places the dialog in the middle of the screen.
                window3.setGravity(17);
            }
            dialog.addContentView(inflate, attributes);
            dialog.show();
        } else {
            // With ads off, the text goes straight to submission; FeedbackObserver empties the
            // field once a true result arrives.
            activity.getMViewModel().submitFeedback(activity.feedbackType, obj);
        }
    }
}
