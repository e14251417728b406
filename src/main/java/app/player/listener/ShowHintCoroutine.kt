/*
 * Calls resetVodTip for the current videoId and the device code; the result is not used.
 */
package app.player.listener

import app.net.api.ApiServiceFactory
import com.zalvora.video.PlayerViewModel
import com.welvovel.base.BaseApp

suspend fun PlayerViewModel.showHint(){
    ApiServiceFactory.createApiService().resetVodTip(videoId!!, BaseApp.getUniCode())
}
