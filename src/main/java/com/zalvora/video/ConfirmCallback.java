/*
 * Receives the button actions and two payload objects from the dialog that DownloadSelectFragment
 * shows when both quotas are zero.
 */
package com.zalvora.video;

import com.welvovel.base.ui.AbsDialogFragment.OnDialogActionListener;

public final class ConfirmCallback implements OnDialogActionListener {
    public ConfirmCallback() {
    }

    @Override
    public void onAction(int action, Object data, Object data2) {
        if (action == R.id.tv_enter) {
        }
    }
}
