package app.player.listener

import app.net.api.ApiServiceFactory
import com.zalvora.video.PlayerViewModel
import com.welvovel.base.AppConfig

suspend fun PlayerViewModel.sendDanmaku(txt: String, vTime: String) {
    // Guests send an empty token.
    val token = if (AppConfig.loginData != null) {
        AppConfig.loginData!!.token
    } else {
        ""
    }
    // playIndex counts from zero and the API counts from one, so index 0 sends "1". vTime is the
    // video position (ms) the danmaku belongs to.
    toastStr.value = ApiServiceFactory.createApiService().addDanmu(
        token,
        videoId!!, txt, (playIndex + 1).toString(), vTime
    ).msg
}
