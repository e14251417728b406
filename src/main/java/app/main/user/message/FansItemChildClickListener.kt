/*
 * Handles the follow and unfollow buttons inside a fan row. The row's bean is looked up by
 * position. tv_gz calls addFollow and tv_dgz calls removeFollow, each with the bean's user_id and
 * the login token, or an empty token when no one is logged in. Each path stores the response in
 * its own LiveData, shows its msg as a toast and refreshes the list.
 */
package app.main.user.message

import android.view.View
import app.net.api.ApiServiceFactory
import cn.zalvora.main.R
import cn.zalvora.main.page.main.user.message.MessageFansFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welvovel.base.AppConfig
import com.welvovel.base.bean.MessageFansBean

class FansItemChildClickListener(private val fragment: MessageFansFragment) :
    BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val fragmentAdapter = fragment.adapter
        val messageBean: MessageFansBean? =
            if (fragmentAdapter == null) null else fragmentAdapter.getItem(position)
        // Clicks on any other child view are ignored.
        if (view.id == R.id.tv_gz) {
            val viewModel = fragment.viewModel
            val user_id = messageBean!!.user_id

            viewModel.launch(
                {
                    val result =
                        viewModel.actionResult
                    val apiService = ApiServiceFactory.createApiService()
                    result.value =
                        apiService.addFollow(if (AppConfig.loginData != null) AppConfig.loginData!!.token else "", user_id)
                    // The toast reads actionResult after the assignment above, so it shows this
                    // response's message.
                    viewModel.toastStr.value = viewModel.actionResult.value?.msg
                    viewModel.refresh()
                }, FansAddFollowSuspend(null) as suspend (Exception) -> Unit
            )

        } else if (view.id == R.id.tv_dgz) {
            val viewModel = fragment.viewModel
            val id = messageBean!!.user_id

            viewModel.launch(
                {
                    // Unfollow writes to secondaryResult rather than actionResult, so the two
                    // responses stay apart.
                    val result = viewModel.secondaryResult
                    val apiService = ApiServiceFactory.createApiService()

                    result.value = apiService.removeFollow(if (AppConfig.loginData != null) AppConfig.loginData!!.token else "", id)
                    viewModel.toastStr.value = viewModel.secondaryResult.value?.msg
                    viewModel.refresh()
                }, FansDelFollowSuspend(null) as suspend (Exception) -> Unit
            )
        }
    }
}
