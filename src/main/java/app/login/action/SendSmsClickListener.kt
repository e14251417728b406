/*
 * On click, reads and trims the phone field and rejects it with a toast unless it has 11
 * characters. Only when the send label shows one of its two idle texts does it launch
 * SendSmsCoroutine through the view model, with SendSmsCoroutine2 receiving failures.
 */
package app.login.action

import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import cn.zalvora.main.R
import cn.zalvora.main.page.login.LoginActivity
import com.welvovel.base.BaseApp

class SendSmsClickListener : View.OnClickListener {
        private val activity: LoginActivity

        /**
         * Stores the activity used for view lookups and for reaching the view model.
         */
        constructor(activity: LoginActivity) {
            this.activity = activity
        }

        override fun onClick(v: View?) {
            val phone = activity.findViewById<EditText>(R.id.et_login_e1)
                .text
                .trim()
                .toString()

            if (phone.isEmpty() || phone.length != 11) {
                Toast.makeText(BaseApp.getInstance(), "请输入正确的手机号", Toast.LENGTH_SHORT).show()
                return
            }
            // The label text serves as the state: any other text makes the click do nothing, so a
            // repeat send waits until the label resets.
            val sendText = activity.findViewById<TextView>(R.id.tv_send).text
            // 仅在按钮未处于倒计时状态时发送
            if ("获取验证码" == sendText || "重新发送" == sendText) {
                val viewModel = activity.mViewModel
                // The trimmed phone is captured for the request; failures go to
                // SendSmsCoroutine2.
                viewModel.launch(
                    {
                        SendSmsCoroutine(
                            viewModel,
                            phone
                        ).invoke()
                    },
                    SendSmsCoroutine2(null) as suspend (Exception) -> Unit
                )
            }
        }
    }
