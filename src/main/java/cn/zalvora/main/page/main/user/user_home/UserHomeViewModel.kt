/*
 * Loads one person's profile into LiveData. userId must be set before getUserProfile is called,
 * since the request sends it together with the login token. An empty token is sent when loginData
 * is null.
 */
package cn.zalvora.main.page.main.user.user_home

import androidx.lifecycle.MutableLiveData
import app.net.api.ApiServiceFactory
import com.welvovel.base.AppConfig
import com.welvovel.base.bean.LoginDataBean
import com.welvovel.base.ui.BaseViewModel

class UserHomeViewModel : BaseViewModel() {

        @JvmField var userId: Int = 0
    //用户资料
    @JvmField var profile = MutableLiveData<LoginDataBean?>()

    fun getUserProfile() {
        launch({
            val apiService = ApiServiceFactory.createApiService()
            profile.value = apiService.getPersonInfo(userId, AppConfig.loginData?.token ?: "").apiData()
        }, {

        })
    }



}
