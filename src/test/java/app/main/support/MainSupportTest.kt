/*
 * Robolectric tests of two main-screen dialogs. In the update dialog, is_required decides whether
 * it can be cancelled. In the notice dialog, text between dollar signs becomes a tappable link and
 * the title is shown.
 */
package app.main.support

import android.app.Activity
import android.view.View
import android.widget.TextView
import cn.zalvora.main.R
import com.welvovel.base.bean.AppUpdateBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainSupportTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun activity(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun aRequiredUpdateCannotBePutOff() {
        // is_required = 1 makes the dialog non-cancelable and hides the put-off button. With 0,
        // the dialog is cancelable and the button shows its text.
        val dialog = UpdateDialog(activity(), AppUpdateBean(version = "v2", type = 2, is_required = 1))
        dialog.show()
        assertFalse(shadowOf(dialog).isCancelable)
        assertEquals(View.GONE, dialog.findViewById<TextView>(R.id.tvUpdate).visibility)

        val optional = UpdateDialog(activity(), AppUpdateBean(version = "v2", type = 2, is_required = 0))
        optional.show()
        assertTrue(shadowOf(optional).isCancelable)
        assertEquals("以后再说", optional.findViewById<TextView>(R.id.tvUpdate).text.toString())
    }

    @Test
    fun noticeTextBetweenDollarsIsALinkAndTheTitleShows() {
        val dialog = NoticeDialog(activity(), "访问 $10.0.0.1$ 查看", "公告标题")
        dialog.show()
        val notice = dialog.findViewById<TextView>(R.id.tvNotice)
        assertEquals("访问 10.0.0.1 查看", notice.text.toString())
        assertEquals("公告标题", dialog.findViewById<TextView>(R.id.tvNoticeTittle).text.toString())

        NoticeDialog.LinkSpan("10.0.0.1", 0, 8).onClick(notice)
        assertEquals("http://10.0.0.1", shadowOf(app).nextStartedActivity.dataString)
    }
}
