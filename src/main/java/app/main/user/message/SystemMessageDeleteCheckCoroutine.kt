package app.main.user.message

import app.net.api.ApiServiceFactory
import cn.zalvora.main.page.main.user.message.SystemMessageViewModel
import kotlin.jvm.internal.Ref

class SystemMessageDeleteCheckCoroutine(
    private val model: SystemMessageViewModel,
    val selectedIds: Ref.ObjectRef<String>
) {
    /**
     * selectedIds is read when invoked, not when constructed, so later writes to it are what get
     * sent.
     */
    suspend operator fun invoke(): Unit {
        model.submitting.value = true
        val apiService = ApiServiceFactory.createApiService()
        apiService.getAppVersion(0, selectedIds.element)
        model.refresh()
        // Reached only if the request and the refresh both return; a throw leaves submitting true.
        model.submitting.value = false
    }
}
