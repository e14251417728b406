package app.ui.user.home.listeners

import cn.zalvora.main.page.main.user.user_home.MessageDetailsViewModel

/**
 * Error handler of the mark-as-read request on the message details page: ends the submitting state.
 */
class MessageDetailsInitLambda(private val model: MessageDetailsViewModel) : suspend (Exception) -> Unit {
    override suspend fun invoke(e: Exception) {
        model.submitting.value = false
    }
}
