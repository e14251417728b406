package com.zalvora.video

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.player.listener.CommentDialog
import app.player.listener.VodPlayClickListener
import com.welvovel.base.AppConfig
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import testkit.AppKit
import java.time.Duration

/** What the comment tests share: a video opened as the app opens one, list rows, the comment dialog. */
object CommentKit {
    /** Opens the video through the app's own play click and waits for its comment list. */
    fun openVideo(vodId: String): PlayerActivity {
        VodPlayClickListener(vodId).onClick(null)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val player = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        AppKit.waitFor { player.mVideoInfoFragment.viewModel.items.value?.isNotEmpty() }
        return player
    }

    fun list(view: View): RecyclerView = view.findViewById(com.welvovel.base.R.id.listview)

    /** The row at adapter [position] (headers count), scrolled into view and laid out. */
    fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Types [text] into the comment dialog the last tap opened and sends it; returns the dialog. */
    fun write(text: String): Dialog {
        val dialog = ShadowDialog.getLatestDialog() as CommentDialog
        dialog.findViewById<EditText>(R.id.etComment).setText(text)
        dialog.findViewById<View>(R.id.tv_submit).performClick()
        return dialog
    }

    /** The latest toast's text, also for utilcode's ToastUtils (which shows it in its own view). */
    fun toast(): String? {
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
            ?: ShadowToast.getTextOfLatestToast()
    }

    fun hint(): String = (ShadowDialog.getLatestDialog() as CommentDialog).findViewById<EditText>(R.id.etComment).hint.toString()

    /** Posts a comment as the logged-in user straight to the server (for lists longer than a page). */
    fun post(server: StubServer, vodId: String, text: String, pid: String = "") {
        val form = FormBody.Builder().add("comment_content", text).add("comment_rid", vodId).add("comment_pid", pid)
            .add("comment_mid", "1").add("token", AppConfig.loginData!!.token).build()
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl + "comment/add_comment").post(form).build()).execute().close()
    }
}
