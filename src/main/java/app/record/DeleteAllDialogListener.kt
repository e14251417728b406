/*
 * Handles the confirm button of the record delete dialog. It stops with a toast when nothing is
 * checked. Otherwise it clears entries from the local history, rewrites the history file as JSON
 * and launches a follow-up check in the view model.
 */
package app.record

import cn.zalvora.main.page.record.RecordActivity
import com.zalvora.video.R
import com.google.gson.Gson
import com.welvovel.base.AppConfig
import com.welvovel.base.ui.AbsDialogFragment
import java.io.BufferedWriter
import java.io.FileOutputStream
import java.io.OutputStreamWriter

class DeleteAllDialogListener(val activity: RecordActivity) : AbsDialogFragment.OnDialogActionListener {

    override fun onAction(viewId: Int, any: Any?, data: Any?) {
        if (viewId == R.id.tv_enter) {
            val viewModel = RecordActivity.viewModelOf(activity)
            if (viewModel.getCheckedCount() <= 0) {
                // A zero or negative checked count stops here with a prompt to select videos
                // first.
                viewModel.toastStr.value = "请先选择要删除的视频"
                return
            }
            // This removes the checked entries from the local history and rewrites the file. Write
            // failures are only logged, and the check after it still runs.
            AppConfig.videoHis!!.removeAll()
            val gson = Gson()
            val data = gson.toJson(AppConfig.videoHis)
            val file = AppConfig.hisFile
            if (file != null) {
                try {
                    val fOut = FileOutputStream(file)
                    val osw = BufferedWriter(OutputStreamWriter(fOut))
                    // FileOutputStream truncates the file, and use closes the writer chain even if
                    // write throws.
                    osw.use { it.write(data) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            @Suppress("UNCHECKED_CAST")
            viewModel.launch(RecordDeleteCheckCoroutine(viewModel, null) as suspend () -> Unit, RecordDeleteCheckErrorCoroutine(viewModel, null) as suspend (Exception) -> Unit)
        }
    }
}
