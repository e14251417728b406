/*
 * Click handler for a comment dialog's submit button. It reads and trims the etComment text and
 * shows a short toast when nothing is left. Otherwise it closes the dialog, hides the keyboard and
 * hands the trimmed text to the dialog's submit listener.
 */
package app.player.listener;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.zalvora.video.R;


import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.blankj.utilcode.util.ToastUtils;

public final class CommentSubmitClickListener implements View.OnClickListener {
    public final CommentDialog dialog;
    @Override
    public final void onClick(View view) {
        CommentDialog this$0 = this.dialog;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Editable text = ((EditText) this$0.findViewById(R.id.etComment)).getText();
        Intrinsics.checkNotNullExpressionValue(text, "etComment.text");
        // Trimming first means input of only whitespace counts as empty; for example, "  " becomes
        // "" and is rejected.
        String obj = StringsKt.trim((CharSequence) text).toString();
        if ((obj.length() == 0 ? 1 : 0) != 0) {
            ToastUtils.showShort("评论内容不能为空");
            return;
        }
        this$0.dismiss();
        this$0.hideSoftInput();
        // The listener is optional; with none set, the dialog still closes but the text goes
        // nowhere.
        CommentDialog.OnCommentSubmitListener commentSubmitListener = this$0.commentSubmitListener;
        if (commentSubmitListener != null) {
            commentSubmitListener.onSubmit(obj);
        }
    }

    public CommentSubmitClickListener(CommentDialog dialog) {
        this.dialog = dialog;
    }
}
