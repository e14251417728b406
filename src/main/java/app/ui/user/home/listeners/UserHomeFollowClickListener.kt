/*
 * Click handler for the follow button on a user's home page. It reads the loaded profile and
 * starts UserHomeAddFollowCoroutine through the view model's launch, with AddFollowContinuation
 * handling exceptions.
 */
package app.ui.user.home.listeners

import android.view.View
import cn.zalvora.main.page.main.user.user_home.UserHomeActivity
import cn.zalvora.main.page.main.user.user_home.UserHomeViewModel
import com.welvovel.base.bean.LoginDataBean

class UserHomeFollowClickListener constructor(activity: UserHomeActivity) :
    View.OnClickListener {
    private val activity: UserHomeActivity = activity
    override fun onClick(v: View?) {
        val loginData: LoginDataBean? = (activity.mViewModel as UserHomeViewModel).profile.value
        // Only a loaded profile whose follow_status is 0 starts a follow. A null profile or any
        // other status does nothing.
        if (loginData != null && loginData.follow_status == 0) {
            val viewModel: UserHomeViewModel = activity.mViewModel as UserHomeViewModel
            viewModel.launch(
                { UserHomeAddFollowCoroutine(viewModel) },
                AddFollowContinuation(viewModel, null) as suspend (Exception) -> Unit
            )
        }
    }
}
