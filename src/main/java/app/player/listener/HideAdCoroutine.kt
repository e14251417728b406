/*
 * Requests the ad-free state for this device's BaseApp.getUniCode() and posts it to adFreeLive.
 */
package app.player.listener

import app.net.api.ApiServiceFactory
import com.zalvora.video.PlayerViewModel
import com.welvovel.base.BaseApp

suspend fun PlayerViewModel.hideAd(){
    adFreeLive.value = ApiServiceFactory.createApiService().getFreeAd(BaseApp.getUniCode()).apiData()
}
