package cn.zalvora.main.page.main.user.user_home

import androidx.lifecycle.MutableLiveData
import app.net.api.ApiServiceFactory
import com.welvovel.base.AppConfig
import com.welvovel.base.bean.LoginDataBean
import com.welvovel.base.ui.BaseViewModel

class UserHomeViewModel : BaseViewModel() {

        var userId: Int = 0
    //用户资料
    var profile = MutableLiveData<LoginDataBean?>()

    fun getUserProfile() {
        launch({
            val apiService = ApiServiceFactory.createApiService()
            // Your own id uses the parameterless call. Any other id uses getUserInfo(userId). So
            // does a null loginData, since the comparison is then false.
            if ( AppConfig.loginData?.user_id == userId) {
                profile.value = apiService.getUserInfo().apiData()
            } else {
                profile.value = apiService.getUserInfo(userId).apiData()
            }
        }, {

        })
    }



}
