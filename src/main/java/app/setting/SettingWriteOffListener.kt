/*
 * Click handler for account write-off: each click has the activity's view model launch
 * writeOffCoroutine, passing a WriteOffCoroutine2 instance as the Exception handler.
 */
package app.setting

import android.view.View
import cn.zalvora.main.page.setting.SettingActivity

/*
 * 账号注销点击监听器
 */
class SettingWriteOffListener(activity: SettingActivity) : View.OnClickListener {

    private val activity: SettingActivity

    override fun onClick(v: View) {
        val defaultInt = SettingActivity.DEFAULT_INT
        val viewModel = activity.mViewModel
        viewModel.launch({ writeOffCoroutine(viewModel) }, WriteOffCoroutine2(viewModel, null) as suspend (Exception) -> Unit)
    }

    init {
        this.activity = activity
    }
}
