/*
 * Loads page p of the replies under parentId and posts them to commentsLive, with an empty token
 * when logged out.
 */
package app.player.listener

import app.net.api.ApiServiceFactory
import com.zalvora.video.PlayerViewModel
import com.welvovel.base.AppConfig

suspend fun PlayerViewModel.getChildList(parentId: String, p: Int) {
    commentsLive.value = ApiServiceFactory.createApiService().getSonComments(parentId, p, AppConfig.loginData?.token ?: "").apiData()
}
