/*
 * Handles the confirm button of the comment delete dialog in MessageCommentFragment. It needs at
 * least one checked item, joins the checked ids into one string, asks the API to delete them and
 * then reloads the list. The submitting flag is set around the request, and failures go to
 * CommentDeleteCheckSuspend.
 */
package app.main.user.message

import com.welvovel.base.AppConfig
import app.net.api.ApiServiceFactory
import cn.zalvora.main.page.main.user.message.MessageCommentFragment
import cn.zalvora.main.page.main.user.message.MessageCommentViewModel
import com.zalvora.video.R
import com.welvovel.base.ui.AbsDialogFragment

class CommentDeleteDialogListener(private val fragment: MessageCommentFragment) :
    AbsDialogFragment.OnDialogActionListener {
    override fun onAction(action: Int, o: Any?, o1: Any?) {
        if (action == R.id.tv_enter) {
            val viewModel: MessageCommentViewModel =
                fragment.viewModel as MessageCommentViewModel
            if (viewModel.getCheckedCount() <= 0) {
                viewModel.toastStr.value = "请先选择要删除的视频"
                return
            }
            // Comma-separated ids of the checked items
            var ids = ""
            // Walks items in list order, so checked beans with ids 3, 7 and 9 give 3,7,9, because
            // the first id is added without a comma.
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
                ApiServiceFactory.createApiService().deleteComment(ids, AppConfig.loginData?.token ?: "")
                // The reload starts only after deleteComment has returned.
                viewModel.refresh()
                viewModel.submitting.value = false
            }, CommentDeleteCheckSuspend(viewModel, null) as suspend (Exception) -> Unit)
        }
    }
}
