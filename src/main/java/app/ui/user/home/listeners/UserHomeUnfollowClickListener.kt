/*
 * Click handler for the unfollow button. It starts UserHomeDelFollowCoroutine through the view
 * model's launch, with DelFollowContinuation as the exception handler.
 */
package app.ui.user.home.listeners

import android.view.View
import cn.zalvora.main.page.main.user.user_home.UserHomeActivity
import cn.zalvora.main.page.main.user.user_home.UserHomeViewModel
import com.welvovel.base.bean.LoginDataBean

class UserHomeUnfollowClickListener(activity: UserHomeActivity) :
    View.OnClickListener {
    private val activity: UserHomeActivity = activity
    override fun onClick(v: View?) {
        val loginData: LoginDataBean? = (activity.mViewModel as UserHomeViewModel).profile.value
        // This is the exact negation of the follow listener's test. It runs when the profile is
        // null or follow_status is anything but 0, so an unloaded profile still sends an unfollow.
        if (!(loginData != null && loginData.follow_status == 0)) {
            val viewModel = activity.mViewModel as UserHomeViewModel
            viewModel.launch(
                { UserHomeDelFollowCoroutine(viewModel) },
                DelFollowContinuation(viewModel, null) as suspend (Exception) -> Unit
            )
        }
    }
}
