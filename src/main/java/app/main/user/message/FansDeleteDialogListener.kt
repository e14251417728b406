/*
 * Confirm handler for the delete dialog in MessageFansFragment, built like the comment version. It
 * stops when nothing is checked, collects the checked ids into a comma-separated string, calls
 * deleteMessage with a first argument of 0 and the current token, then refreshes the list while
 * submitting is true. Failures go to FansDeleteCheckSuspend.
 */
package app.main.user.message

import com.welvovel.base.AppConfig
import app.net.api.ApiServiceFactory
import cn.zalvora.main.R
import cn.zalvora.main.page.main.user.message.MessageFansFragment
import cn.zalvora.main.page.main.user.message.MessageFansViewModel
import com.welvovel.base.ui.AbsDialogFragment

class FansDeleteDialogListener(private val fragment: MessageFansFragment) :
    AbsDialogFragment.OnDialogActionListener {
    override fun onAction(action: Int, o: Any?, o1: Any?) {
        if (action == R.id.tv_enter) {
            val viewModel: MessageFansViewModel =
                fragment.viewModel as MessageFansViewModel
            if (viewModel.getCheckedCount() <= 0) {
                viewModel.toastStr.value = "请先选择要删除的视频"
                return
            }
            // Comma-separated ids of the checked items
            var ids = ""
            // If items with ids 4 and 8 are checked, the loop gives 4,8, because the first id is
            // added without a comma.
            for (bean in viewModel.items.value!!) {
                if (bean.isChecked) {
                    if (ids.isEmpty()) {
                        ids += bean.id
                    } else {
                        ids = "$ids,${bean.id}"
                    }
                }
            }
            viewModel.launch({
                viewModel.submitting.value = true
                ApiServiceFactory.createApiService().deleteMessage(0, ids, AppConfig.loginData?.token ?: "")
                viewModel.refresh()
                viewModel.submitting.value = false
            }, FansDeleteCheckSuspend(viewModel, null) as suspend (Exception) -> Unit)
        }
    }
}
