/*
 * On click, reads the phone and code fields from the activity and rejects malformed input with a
 * toast. Otherwise it launches LoginCoroutine through the activity's view model, with
 * LoginErrorCoroutine as the error handler.
 */
package app.login.action

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.Toast
import cn.zalvora.main.R
import cn.zalvora.main.page.login.LoginActivity
import com.welvovel.base.BaseApp

class LoginClickListener(private val activity: LoginActivity) : View.OnClickListener {

        override fun onClick(v: View?) {
            // The fields are read again on every click, so the latest input is always the one
            // checked.
            val phone = activity.findViewById<EditText>(R.id.et_login_e1).text.toString()
            val code = activity.findViewById<EditText>(R.id.et_login_e2).text.toString()
            // The phone must be exactly 11 characters, and the text is not trimmed, so spaces
            // count toward that length.
            if (TextUtils.isEmpty(phone) || phone.length != 11) {
                Toast.makeText(BaseApp.getInstance(), "请输入正确的手机号", Toast.LENGTH_SHORT).show()
                return
            }
            // The code length must be from 6 to 18 inclusive, so 5 or 19 characters are rejected.
            if (TextUtils.isEmpty(code) || code.length < 6 || code.length > 18) {
                Toast.makeText(BaseApp.getInstance(), "请输入正确密码", Toast.LENGTH_SHORT).show()
                return
            }

            // Login is launched only once the checks above and validateInput() pass; failures go
            // to LoginErrorCoroutine.
            if (activity.validateInput()) {
                val viewModel = activity.mViewModel
                val uniCode = BaseApp.getUniCode()
                viewModel.launch(
                    {
                        LoginCoroutine(
                            viewModel,
                            phone, code, uniCode
                        ).invoke()
                    },
                    LoginErrorCoroutine(null) as suspend (Exception) -> Unit
                )
            }

        }
    }
