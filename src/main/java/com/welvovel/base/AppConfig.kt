package com.welvovel.base

import android.text.TextUtils
import app.common.DisplayUtils
import com.google.gson.Gson
import com.welvovel.base.bean.AppConfigBean
import com.welvovel.base.bean.LoginDataBean
import com.welvovel.base.bean.Setting
import com.welvovel.base.bean.VideoHisBean
import java.io.File

/**
 * The app-wide state: the logged-in user, the server's config, the API host, the local watch
 * history and the reader's settings. BaseApp restores it from the preferences on start.
 */
object AppConfig {
    // 登录用户，未登录时为null
    @JvmField
    var loginData: LoginDataBean? = null

    // 服务端配置(index/index)
    @JvmField
    var configBean: AppConfigBean? = null

    @JvmField
    var networkConnected = false

    @JvmField
    var configLoaded = false

    // API地址，以"/"结尾
    var baseUrl: String = ""

    @JvmField
    var baseToken: String = ""

    // 观看记录，存储初始化前为null
    @JvmField
    var videoHis: VideoHisBean? = null

    @JvmField
    var hisFile: File? = null

    // 阅读设置
    @JvmField
    var setting: Setting? = null

    @JvmField
    val settingStore = SettingStore

    /**
     * Restores the user, the API host and the config that earlier runs saved.
     */
    @JvmStatic
    fun restore() {
        val context = BaseApp.getInstance()
        val userinfo = DisplayUtils.getPreference(context, "userinfo", "")
        loginData = if (TextUtils.isEmpty(userinfo)) null else Gson().fromJson(userinfo, LoginDataBean::class.java)
        baseUrl = DisplayUtils.getPreference(context, "base_url", "")
        baseToken = DisplayUtils.getPreference(context, "base_token", "")
        val config = DisplayUtils.getPreference(context, "AppConfig", "")
        if (!TextUtils.isEmpty(config)) {
            configBean = Gson().fromJson(config, AppConfigBean::class.java)
        }
    }

    /**
     * Opens the watch history file (callers hold the storage permission) and reads it, or starts
     * an empty history.
     */
    @JvmStatic
    fun initStorage() {
        val file = File(BaseApp.getInstance().getExternalFilesDir(null), "video_his.json")
        hisFile = file
        videoHis = if (file.exists()) {
            Gson().fromJson(file.readText(), VideoHisBean::class.java) ?: VideoHisBean()
        } else {
            VideoHisBean()
        }
    }

    /**
     * The tag (ad code) of the enabled ad at this position of the config's ad_list, or "".
     */
    @JvmStatic
    fun getAdTag(position: Int): String {
        val ad = configBean?.ad_list?.firstOrNull { it.position == position && it.status == 1 }
        return ad?.tag ?: ""
    }

    object SettingStore {
        fun save(setting: Setting) {
            DisplayUtils.savePreference(BaseApp.getInstance(), "book_setting", Gson().toJson(setting))
        }
    }
}
