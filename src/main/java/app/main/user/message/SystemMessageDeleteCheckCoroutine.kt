/*
 * Runs one delete as a suspend invoke: it raises submitting, sends the stored comma-joined ids
 * with the login token, or an empty token, then refreshes the model and clears submitting.
 */
package app.main.user.message

import com.welvovel.base.AppConfig
import app.net.api.ApiServiceFactory
import cn.zalvora.main.page.main.user.message.SystemMessageViewModel

class SystemMessageDeleteCheckCoroutine(
    private val model: SystemMessageViewModel,
    val selectedIds: String
) {
    suspend operator fun invoke(): Unit {
        model.submitting.value = true
        val apiService = ApiServiceFactory.createApiService()
        apiService.deleteMessage(0, selectedIds, AppConfig.loginData?.token ?: "")
        model.refresh()
        model.submitting.value = false
    }
}
