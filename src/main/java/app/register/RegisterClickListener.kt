/*
 * Validates the register form's phone, code and password fields when the button is clicked, then
 * either starts registration through the view model or calls its password-reset method.
 */
package app.register

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.Toast
import cn.zalvora.main.R
import cn.zalvora.main.page.register.RegisterActivity
import com.welvovel.base.BaseApp

class RegisterClickListener(val activity: RegisterActivity, val codeMode: Int?) : View.OnClickListener {
    override fun onClick(v: View?) {
        val phone: String = activity.findViewById<EditText>(R.id.et_phone).text.toString()
        val password: String = activity.findViewById<EditText>(R.id.et_password).text.toString()
        val code: String = activity.findViewById<EditText>(R.id.et_code).text.toString()
        // Checks run in order and only the first failure shows a toast; for example, a
        // 10-character phone is rejected before the code or password is looked at.
        when {
            TextUtils.isEmpty(phone) || phone.length != 11  -> {
                Toast.makeText(
                    BaseApp.getInstance(), "请输入正确的手机号", Toast.LENGTH_SHORT
                ).show()
            }

            // The code is required unless codeMode is exactly 0, so a null codeMode also demands
            // one.
            codeMode != 0 && TextUtils.isEmpty(code) -> {
                Toast.makeText(
                    BaseApp.getInstance(), "请输入验证码", Toast.LENGTH_SHORT
                ).show()
            }

            // Accepts passwords of 6 to 18 characters inclusive.
            TextUtils.isEmpty(password) || password.length < 6 || password.length > 18 -> {
                Toast.makeText(BaseApp.getInstance(), "请输入6到18位的密码", Toast.LENGTH_SHORT)
                    .show()
            }

            else -> {
                // A type of 0 launches RegisterRequestCoroutine, with RegisterErrorToast handling
                // its exceptions; any other type goes to findPass.
                if (activity.type == 0) {
                    activity.mViewModel.launch(
                        { RegisterRequestCoroutine(activity.mViewModel, phone, password, code) },
                        RegisterErrorToast(null) as suspend (Exception) -> Unit
                    )
                } else {
                    activity.mViewModel.findPass(phone,password,code)
                }

            }
        }
    }
}
