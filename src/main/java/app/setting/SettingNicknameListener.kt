/*
 * Click handler for the nickname setting: reads the et_name field and rejects an empty value with
 * a toast. Otherwise it asks the activity's view model to launch setNicknameCoroutine, with a
 * SetNicknameCoroutine2 instance as the Exception handler.
 */
package app.setting

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.Toast
import cn.zalvora.main.R
import cn.zalvora.main.page.setting.SettingActivity
import com.welvovel.base.BaseApp

/*
 * 昵称修改监听器
 */
class SettingNicknameListener(activity: SettingActivity) : View.OnClickListener {

    private val activity: SettingActivity

    override fun onClick(v: View) {
        val defaultInt = SettingActivity.DEFAULT_INT

        // 判断昵称是否为空
        val view = activity.findViewById<EditText>(R.id.et_name)
        val text = view.text.toString()
        // TextUtils.isEmpty rejects only a zero-length string, so a nickname made only of spaces
        // passes this check.
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(BaseApp.getInstance(), "请输入要修改的昵称", Toast.LENGTH_SHORT).show()
            return
        }
        val viewModel = activity.mViewModel
        val view2 = activity.findViewById<EditText>(R.id.et_name)
        viewModel.launch({ setNicknameCoroutine(viewModel, view2.text.toString()) }, SetNicknameCoroutine2(viewModel, null) as suspend (Exception) -> Unit)
    }

    init {
        this.activity = activity
    }
}
