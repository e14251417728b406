/*
 * Handles the confirm action of the message delete dialog and only reacts when the clicked id is
 * tv_enter. With nothing checked it posts a prompt to toastStr. Otherwise it joins the ids of the
 * checked messages into one string and launches SystemMessageDeleteCheckCoroutine, with
 * SystemMessageDeleteContinuation as the exception handler.
 */
package app.ui.user.home.listeners

import app.main.user.message.SystemMessageDeleteCheckCoroutine
import app.main.user.message.SystemMessageDeleteContinuation
import cn.zalvora.main.R
import cn.zalvora.main.page.main.user.message.SystemMessageViewModel
import cn.zalvora.main.page.main.user.user_home.MyMessageFragment
import com.welvovel.base.ui.AbsDialogFragment

class MessageDeleteDialogListener constructor(fragment: MyMessageFragment) :
    AbsDialogFragment.OnDialogActionListener {
    private val fragment: MyMessageFragment = fragment
    override fun onAction(v: Int, str: Any?, obj: Any?) {
        if (v == R.id.tv_enter) {
            val viewModel = fragment.viewModel as SystemMessageViewModel
            // A count of zero or less means no selection, so no request is sent.
            if (viewModel.getCheckedCount() <= 0) {
                viewModel.toastStr.value = "请先选择要删除的视频"
            } else {
                // Comma-separated ids of the checked messages
                var value: String = ""
                for (systemMessageBean in viewModel.items.value!!) {
                    if (systemMessageBean.isChecked) {
                        // The comma goes only before ids after the first; checked ids 3 and 7 give
                        // "3", then "3,7".
                        value = if (value.length > 0) value + "," + systemMessageBean.id else value + systemMessageBean.id
                    }
                }
                viewModel.launch(
                    { SystemMessageDeleteCheckCoroutine(viewModel, value)() },
                    SystemMessageDeleteContinuation(viewModel, null) as suspend (Exception) -> Unit
                )
            }
        }
    }
}
