/*
 * Bottom dialog for writing a comment or reply. The constructor inflates the layout, sets the
 * hint, and gives the submit and cancel buttons to CommentSubmitClickListener and
 * DialogClickListener, both of which receive this dialog. onCreate then stretches the window along
 * the bottom edge and opens the keyboard on the input.
 */
package app.player.listener;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.zalvora.video.R;

/**
 * 底部评论输入框。title 作为输入框提示（如“回复：某人”），为空时用默认提示；
 * 提交时把去掉首尾空白的文字交给 {@link OnCommentSubmitListener}。
 */
public final class CommentDialog extends Dialog {

    public interface OnCommentSubmitListener {
        void onSubmit(String comment);
    }

    public OnCommentSubmitListener commentSubmitListener;

    public CommentDialog(Context context, String title) {
        super(context, R.style.BottomDialogStyle);
        setContentView(R.layout.dialog_comment);
        // A null title keeps the hint from the layout.
        if (title != null) {
            ((EditText) findViewById(R.id.etComment)).setHint(title);
        }
        // The listeners are wired in the constructor, right after setContentView, so they are in
        // place before show.
        findViewById(R.id.tv_submit).setOnClickListener(new CommentSubmitClickListener(this));
        findViewById(R.id.tv_cancel).setOnClickListener(new DialogClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Full width and content height, anchored to the bottom of the screen.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(attributes);
        // The keyboard opens with the dialog, and the focus request on the next line sends the
        // typing to the comment field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        findViewById(R.id.etComment).requestFocus();
    }

    public void setOnCommentSubmitClickListener(OnCommentSubmitListener listener) {
        this.commentSubmitListener = listener;
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // If the system returns no input manager, the keyboard is left as it is.
        if (imm != null) {
            imm.hideSoftInputFromWindow(findViewById(R.id.etComment).getWindowToken(), 0);
        }
    }
}
