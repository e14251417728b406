/*
 * Checks the invite screen (SpreadActivity) and SpreadFragment against user/share. It covers the
 * invite code, the invited count, the question text and the QR bitmap they show, and the chooser
 * the share button starts. spread() reaches the activity through the me tab's ll_yaoqing entry.
 * shared() pops the next started activity and returns the text it hands on. Logged in, the code is
 * the user's U1; logged out, it begins with D.
 */
package cn.zalvora.main.page.main.spread

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cn.zalvora.main.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testkit.AppKit
import testkit.AppKit.waitFor
import testkit.StubServerRule

/** Invite: user/share's text, count and QR code, and the share chooser. */
@RunWith(RobolectricTestRunner::class)
class SpreadJobsTest {
    @get:Rule
    val stub = StubServerRule()

    /**
     * Reads the text of the TextView with that id under this view.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun spread(): SpreadActivity {
        // The entry is clicked on the me tab, so the screen is reached the way a user opens it,
        // not launched directly.
        AppKit.meTab().findViewById<View>(R.id.ll_yaoqing).performClick()
        return AppKit.started(SpreadActivity::class.java)
    }

    /** The text the share button hands to the chooser. */
    private fun shared(): String {
        // Each call takes one started activity off the queue, so the share click must be the last
        // start before this.
        val chooser = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the ACTION_SEND Intent in EXTRA_INTENT, and the text to share is read
        // from there.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        return send.getStringExtra(Intent.EXTRA_TEXT)!!
    }

    @Test
    fun theInviteScreenShowsTheCodeCountAndQrAndSharesTheLink() {
        AppKit.loadConfig()
        AppKit.login()
        val spread = spread()
        val page = spread.window.decorView
        // user/share answers asynchronously, and an empty tv_code means it hasn't been filled yet.
        waitFor { page.text(R.id.tv_code).isNotEmpty() }
        assertEquals("U1", page.text(R.id.tv_code))
        assertEquals("2", page.text(R.id.tv_count))
        assertEquals("邀请码在哪里？\n在本页顶部复制即可。\n多久到账？\n好友注册后立即到账。", page.text(R.id.tv_question_desc))
        val qr = (spread.findViewById<ImageView>(R.id.iv_pic).drawable as BitmapDrawable).bitmap
        // The QR is drawn into a 200-pixel-wide bitmap.
        assertEquals(200, qr.width)

        spread.findViewById<View>(R.id.tv_share).performClick()
        // The share text puts a line asking for a browser before the share page address, which
        // ends with code=U1.
        assertEquals("请使用浏览器打开此链接：\nhttps://docs.example/urls/app/share.html?code=U1", shared())
    }

    @Test
    fun loggedOutTheDeviceGetsItsOwnCode() {
        AppKit.loadConfig()
        val spread = spread()
        // ifEmpty turns an unfilled code into null, so waitFor keeps polling and then returns the
        // code itself.
        val code = waitFor { spread.window.decorView.text(R.id.tv_code).ifEmpty { null } }
        // Without a login, the code comes from the device and begins with D.
        assertTrue(code.startsWith("D"))
        assertEquals("0", spread.window.decorView.text(R.id.tv_count))
        spread.findViewById<View>(R.id.tv_share).performClick()
        // The link carries the device code just read.
        assertTrue(shared().endsWith("share.html?code=$code"))
    }

    @Test
    fun theSpreadFragmentFillsTheSameFromTheMainViewModel() {
        AppKit.loadConfig()
        AppKit.login("13800000001")
        // A bare FragmentActivity host shows that the fragment fills itself from its own view
        // model, with no MainActivity around it.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = SpreadFragment()
        // commitNow attaches the fragment at once, so requireView() below has a view.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val page = fragment.requireView()
        waitFor { page.text(R.id.tv_code).isNotEmpty() }
        // The fragment wraps the same values in labels: 我的邀请码： before the code and 已推广N人 for the
        // count.
        assertEquals("我的邀请码：U1", page.text(R.id.tv_code))
        assertEquals("已推广2人", page.text(R.id.tv_count))
        page.findViewById<View>(R.id.tv_share).performClick()
        assertTrue(shared().endsWith("share.html?code=U1"))
    }
}
