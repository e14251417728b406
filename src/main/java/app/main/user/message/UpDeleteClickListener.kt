package app.main.user.message

import com.welvovel.base.AppConfig
import app.net.api.ApiServiceFactory
import cn.zalvora.main.R
import cn.zalvora.main.page.main.user.message.MessageUpFragment
import com.welvovel.base.ui.AbsDialogFragment

/**
 * Handles the action of a dialog on the up message screen. For R.id.tv_enter it checks the view
 * model's checked count and posts a toast when it is zero or less. Otherwise it joins the ids of
 * checked items and launches a coroutine that deletes them, refreshes and toggles submitting, with
 * MessageUpDeleteContinuation passed as the error handler.
 */
class UpDeleteClickListener(private val fragment: MessageUpFragment) :
    AbsDialogFragment.OnDialogActionListener {
    override fun onAction(actionId: Int, data: Any?, dataSub: Any?) {
        // Any other action id does nothing.
        if (actionId == R.id.tv_enter) {
            val vm = fragment.viewModel
            if (vm.getCheckedCount() <= 0) {
                vm.toastStr.value = "请先选择要删除的视频"
            } else {
                var selectedIds = ""
                for (item in vm.items.value!!) {
                    if (item.isChecked) {
                        // Joins ids with no leading comma: for checked ids 3 then 7, the string
                        // becomes "3" and then "3,7".
                        selectedIds = if (selectedIds.isEmpty()) {
                            selectedIds + item.id
                        } else {
                            "$selectedIds,${item.id}"
                        }
                    }
                }
                // Submitting is set inside the launched block, so it brackets the delete and the
                // refresh; an empty token is sent when there is no login data.
                vm.launch({
                    vm.submitting.value = true
                    ApiServiceFactory.createApiService().deleteMessage(0, selectedIds, AppConfig.loginData?.token ?: "")
                    vm.refresh()
                    vm.submitting.value = false
                }, MessageUpDeleteContinuation(vm, null) as suspend (Exception) -> Unit)
            }
        }
    }
}
