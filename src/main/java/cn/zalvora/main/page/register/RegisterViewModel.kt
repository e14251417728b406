package cn.zalvora.main.page.register

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import app.net.api.ApiServiceFactory
import com.welvovel.base.BaseApp
import com.welvovel.base.bean.LoginDataBean
import com.welvovel.base.bean.SmsBean
import com.welvovel.base.ui.BaseViewModel

class RegisterViewModel: BaseViewModel() {
    @JvmField
    val smsResult = MutableLiveData<SmsBean>()
    @JvmField
    val loginData = MutableLiveData<LoginDataBean>()
    /**
     * Password recovery reports through its own LiveData, apart from smsResult, though both carry
     * SmsBean.
     */
    @JvmField
    val findPassResult = MutableLiveData<SmsBean>()

    fun sendSms(user_phone: String) {
        launch({
            smsResult.value = ApiServiceFactory.createApiService().sendSms(user_phone)
        }, {
            // A failure only shows a short toast on the application instance, so smsResult keeps
            // its previous value. An offline launch passes an exception without a message.
            if (it.message != null) Toast.makeText(BaseApp.getInstance(), it.message, Toast.LENGTH_SHORT).show()
        })

    }

    fun findPass(user_phone: String, user_pwd: String, code: String) {
        launch({
            findPassResult.value = ApiServiceFactory.createApiService().findPassword(user_phone, user_pwd, code)
        }, {
            if (it.message != null) Toast.makeText(BaseApp.getInstance(), it.message, Toast.LENGTH_SHORT).show()
        })

    }

}
