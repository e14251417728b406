/*
 * Builds a new confirmation dialog on each click and shows it in the fragment's child fragment
 * manager. It then attaches an UpDeleteClickListener, built on the same fragment, as the dialog's
 * action listener.
 */
package app.main.user.message;

import android.view.View;

import cn.zalvora.main.page.main.user.message.MessageUpFragment;

import com.welvovel.base.ui.ComfirmDialogFragment;

/**
 * Asks for confirmation before deleting. The delete itself is left to
 * UpDeleteClickListener.
 */
public final class MessageUpDeleteClickListener implements View.OnClickListener {
    public final MessageUpFragment fragment;

    @Override
    public final void onClick(View view) {
        MessageUpFragment fragment = this.fragment;
        // Three text arguments go to the dialog constructor, and a new instance is made on every
        // click.
        ComfirmDialogFragment dialog = new ComfirmDialogFragment("\u786e\u5b9a", "\u53d6\u6d88",
                "\u786e\u5b9a\u8981\u5220\u9664\u5417\uff1f");
        // A freshly built fragment is not yet added, so this test passes for the new dialog and
        // show runs.
        if (!dialog.isAdded()) {
            dialog.show(fragment.getChildFragmentManager(), "ComfirmDialogFragment");
        }
        dialog.setOnDialogActionListener(new UpDeleteClickListener(fragment));
    }

    public MessageUpDeleteClickListener(MessageUpFragment fragment) {
        this.fragment = fragment;
    }

}
