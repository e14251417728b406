/*
 * Sends the profile held in userInfo to updateUserInfo and publishes the server's reply in
 * editResult for the page to observe.
 */
package cn.zalvora.main.page.main.user.user_home

import androidx.lifecycle.MutableLiveData
import app.net.api.ApiServiceFactory
import com.welvovel.base.AppConfig
import com.welvovel.base.bean.ApiResult
import com.welvovel.base.bean.LoginDataBean
import com.welvovel.base.ui.BaseViewModel

class UserInfoSettingViewModel : BaseViewModel() {
    @JvmField val userInfo = MutableLiveData<LoginDataBean>()
    val editResult = MutableLiveData<ApiResult<Any>>()

    /**
     * userInfo must hold a value before this call; the sex field maps to 1 only for that exact
     * string and to 2 otherwise, the token is empty when logged out, and an empty error handler
     * leaves editResult unchanged on failure.
     */
    fun editUserInFo() {
        launch({
            val data = userInfo.value!!
            val editResultSource = ApiServiceFactory.createApiService().updateUserInfo(
                data.user_nick_name,
                data.user_portrait,
                if (data.user_sex == "男") {
                    1
                } else {
                    2
                },
                data.user_sign,
                data.user_birthday,
                data.user_province,
                data.user_city,
                if (AppConfig.loginData != null) AppConfig.loginData!!.token else ""
            )
            editResult.value = editResultSource
        }, {

        })
    }
}
