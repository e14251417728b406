/*
 * Drives PlayMoreDialog directly on a bare AppCompatActivity, without the player, and records what
 * it reports through a PlaybackCallback. Only onSelectionChanged in that callback does anything:
 * it appends "headSelected seconds" to skips. Each value is typed into the seconds-input dialog
 * opened from the opening-skip row, so the test can check both the refusal toast and the callback.
 */
package com.zalvora.video

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.player.listener.PlaybackCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Skipping the opening or the ending accepts at most 180 seconds. */
@RunWith(RobolectricTestRunner::class)
class PlayMoreDialogTest {
    /**
     * Stays empty until the dialog accepts a value. The refused 181 must leave it empty, and the
     * accepted 180 must add exactly "true 180".
     */
    private val skips = ArrayList<String>()
    private val callback = object : PlaybackCallback {
        override fun onProgress(speedIndex: Int) {}
        override fun onSeek(ratioIndex: Int) {}
        override fun onSelectionChanged(headSelected: Boolean, seconds: Int) { skips.add("$headSelected $seconds") }
        override fun onStop() {}
        override fun onStart() {}
        override fun onReset() {}
        override fun onComplete() {}
        override fun onPause() {}
    }

    /**
     * Opens the input dialog from the ll_pt row, types seconds and confirms. It then idles the
     * main looper so that posted work (toast, dismissal, callback) runs before the caller asserts.
     * It returns the input dialog so the caller can check whether it stayed open.
     */
    private fun enter(dialog: PlayMoreDialog, seconds: String): android.app.Dialog {
        dialog.findViewById<android.view.View>(R.id.ll_pt).performClick()
        val input = ShadowDialog.getLatestDialog()
        input.findViewById<EditText>(R.id.et).setText(seconds)
        input.findViewById<TextView>(R.id.tv_quit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return input
    }

    @Test
    fun moreThan180SecondsIsRefusedAnd180IsTaken() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = PlayMoreDialog(activity, false, -1, 0, 0, 0, callback)
        dialog.show()

        val refused = enter(dialog, "181")
        assertEquals("秒数不得高于180", ShadowToast.getTextOfLatestToast())
        assertTrue(refused.isShowing)
        assertEquals(emptyList<String>(), skips)
        // A refused input leaves its dialog showing, so it is closed by hand before the next value
        // is entered.
        refused.dismiss()

        val taken = enter(dialog, "180")
        assertFalse(taken.isShowing)
        assertEquals(listOf("true 180"), skips)
        assertEquals("180", dialog.findViewById<TextView>(R.id.tv_head).text.toString())
    }
}
