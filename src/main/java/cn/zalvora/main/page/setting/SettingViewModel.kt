/*
 * Holds settings-screen server results as LiveData, filled by coroutines started with the base
 * launch helper; each load method makes one API call and stores its reply for observing screens.
 */
package cn.zalvora.main.page.setting

import androidx.lifecycle.MutableLiveData

import com.welvovel.base.bean.ApiResult
import com.welvovel.base.bean.AppUpdateBean
import com.welvovel.base.bean.AvatarListBean
import com.welvovel.base.bean.SmsBean
import com.welvovel.base.ui.BaseViewModel

import app.net.api.ApiServiceFactory

class SettingViewModel : BaseViewModel() {
    val avatarList = MutableLiveData<AvatarListBean?>()
    val smsVerify = MutableLiveData<SmsBean?>()
    @JvmField
    val smsSend = MutableLiveData<SmsBean?>()
    @JvmField
    val commitResult = MutableLiveData<ApiResult<Any?>?>()
    @JvmField
    val appUpdate = MutableLiveData<AppUpdateBean?>()
    @JvmField
    val versionCode = MutableLiveData<Int?>()

    fun loadAvatarList(page: Int) {
        launch({
            // Fetches 24 avatars per page; the second block passed to launch is empty.
            avatarList.value = ApiServiceFactory.createApiService().getAvatarList(page, 24)
        }, { })
    }

    fun checkAppVersion(version: String, os: String, versionCode: Int) {
        launch({
            // appUpdate is set before versionCode, so an observer of versionCode can already read
            // the update reply alongside the installed version.
            appUpdate.value = ApiServiceFactory.createApiService().getAppVersion(version, os).apiData()
            this.versionCode.value = versionCode
        }, { })
    }
}
