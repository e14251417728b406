package app.player.listener

import app.net.api.ApiServiceFactory
import com.zalvora.video.PlayerViewModel

suspend fun PlayerViewModel.getChildList(parentId: String, p: Int) {
    // Assigns the LiveData value directly, so this must resume on the main thread.
    commentsLive.value = ApiServiceFactory.api.getChildComments(parentId, p).apiData()
}
