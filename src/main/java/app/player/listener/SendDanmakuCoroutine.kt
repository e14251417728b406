package app.player.listener

import app.net.api.ApiServiceFactory
import com.zalvora.video.PlayerViewModel
import com.welvovel.base.AppConfig

suspend fun PlayerViewModel.sendDanmaku(txt: String, color: String) {
    // Guests send an empty token.
    val token = if (AppConfig.currentUser != null) {
        AppConfig.currentUser!!.token
    } else {
        ""
    }
    // playIndex counts from zero and the API counts from one, so index 0 sends "1".
    toastStr.value = ApiServiceFactory.api.addDanmu(
        token,
        videoId!!, txt, (playIndex + 1).toString(), color
    ).msg
}
