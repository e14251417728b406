/*
 * Fetches the video list filtered by state, cs, area, year, version and pg, posts the apiData()
 * result to videoLiveData, then clears submitting without having set it.
 */
package app.video.all.listener

import cn.zalvora.main.page.videos.VideoAllViewModel
import app.net.api.ApiServiceFactory

/*
 * 视频列表协程
 */
suspend fun vodListCoroutine(
    page: VideoAllViewModel,
    state: String,
    cs: String,
    area: String,
    year: String,
    version: String,
    pg: Int
) {
    val videoLiveData = page.videoLiveData
    val apiService = ApiServiceFactory.createApiService()
    videoLiveData.value = apiService.getVodList(state, cs, area, year, version, pg).apiData()
    page.submitting.value = false
}
