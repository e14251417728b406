/*
 * Dismisses the update-tip dialog: launches showHint with ShowHintCoroutine2 as its exception
 * handler, clears update_tip on the current vodLive value, hides the hint view and closes the
 * dialog.
 */
package app.player.listener

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.zalvora.video.NewVideoDetailFragment
import com.zalvora.video.PlayerViewModel

class UpdateTipDismissListener(private val fragment: NewVideoDetailFragment, private val dialog: AlertDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        (fragment.viewModel as PlayerViewModel).run {
            launch({ showHint() }, ShowHintCoroutine2(null) as suspend (Exception) -> Unit)
            // If vodLive holds no value, nothing is cleared.
            vodLive.value?.update_tip = 0
        }
        fragment.hintView.visibility = View.GONE
        dialog.dismiss()
    }
}
