package app.video.all.listener

import cn.zalvora.main.page.videos.VideoAllViewModel
import app.net.api.ApiServiceFactory

/*
 * 视频列表协程
 */
suspend fun vodListCoroutine(
    page: VideoAllViewModel,
    UniCode: String,
    ts: String,
    pageSize: String,
    account: String,
    type: String?,
    field: String,
    i: Int
) {
    val videoLiveData = page.videoLiveData
    val apiService = ApiServiceFactory.createApiService()
    // The live data gets the apiData() result of the response.
    videoLiveData.value = apiService.getVodList(UniCode, ts, pageSize, account, type, field, i).apiData()
    // Submitting is only cleared here, never set.
    page.submitting.value = false
}
