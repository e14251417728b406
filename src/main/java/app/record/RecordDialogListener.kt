/*
 * Handles the two buttons of the record dialog. Confirm runs all its steps inside one view model
 * coroutine: it merges the current vlog list into local history, saves that history as JSON, sends
 * a deleteVlog call to the server and reloads the list. Cancel only sends the same deleteVlog call
 * in a coroutine, and it saves the history file directly in the handler. Both branches set
 * save_his before writing, so the saved JSON carries it.
 */
package app.record

import app.net.api.ApiServiceFactory
import cn.zalvora.main.R
import cn.zalvora.main.page.record.RecordActivity
import com.google.gson.Gson
import com.welvovel.base.AppConfig
import com.welvovel.base.BaseApp
import com.welvovel.base.ui.AbsDialogFragment
import java.io.BufferedWriter
import java.io.FileOutputStream
import java.io.OutputStreamWriter

class RecordDialogListener(val activity: RecordActivity) : AbsDialogFragment.OnDialogActionListener {

    @Suppress("UNCHECKED_CAST")
    override fun onAction(viewId: Int, any: Any?, data: Any?) {
        if (viewId == R.id.tv_enter) {
            val viewModel = RecordActivity.viewModelOf(activity)
            viewModel.launch({
                viewModel.submitting.value = true
                // A null vlog list adds nothing, and entries are added only when the history
                // object exists.
                viewModel.vlogList.value?.forEach {
                    AppConfig.videoHis?.addData(it)
                }
                AppConfig.videoHis!!.save_his = true
                val gson = Gson()
                val data = gson.toJson(AppConfig.videoHis)
                val file = AppConfig.hisFile
                if (file != null) {
                    try {
                        val fOut = FileOutputStream(file)
                        val osw = BufferedWriter(OutputStreamWriter(fOut))
                        osw.use { it.write(data) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                val loginData = AppConfig.loginData
                // Without login data the token is an empty string, and the call is still sent.
                val token = if (loginData != null) loginData.token else ""
                val time = BaseApp.getUniCode()
                ApiServiceFactory.createApiService().deleteVlog(token, time, "-1")
                viewModel.loadList()
            }, SaveHistoryCoroutine(viewModel, null) as suspend (Exception) -> Unit)
        } else if (viewId == R.id.tv_cancel) {
            val viewModel = RecordActivity.viewModelOf(activity)
            viewModel.launch({
                viewModel.submitting.value = true
                val token = if (AppConfig.loginData != null) AppConfig.loginData!!.token else ""
                val time = BaseApp.getUniCode()
                ApiServiceFactory.createApiService().deleteVlog(token, time, "-1")
                // Submitting is reset here only after the delete call returns; a failure goes to
                // RecordDeleteAllCoroutine instead.
                viewModel.submitting.value = false
            }, RecordDeleteAllCoroutine(viewModel, null) as suspend (Exception) -> Unit)
            // This runs in onAction itself, right after launch returns, not inside the launched
            // block.
            AppConfig.videoHis!!.save_his = true
            val gson = Gson()
            val data = gson.toJson(AppConfig.videoHis)
            val file = AppConfig.hisFile
            if (file != null) {
                try {
                    val fOut = FileOutputStream(file)
                    val osw = BufferedWriter(OutputStreamWriter(fOut))
                    osw.use { it.write(data) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
