/*
 * Listener for the download-limit dialog; every action, including tv_enter, falls into an empty
 * branch.
 */
package com.zalvora.video

import com.welvovel.base.ui.AbsDialogFragment

class EnterDialogCallback: AbsDialogFragment.OnDialogActionListener {
    override fun onAction(action: Int, tag: Any?, which: Any?) {
        when (action) {
            R.id.tv_enter -> {
            }
            else -> {
            }
        }
    }
}
