/*
 * Checks a user's home and the editing of one's own profile against the stub server. ownHome opens
 * UserHomeActivity from the me tab and waits for its profile; page switches the pager and returns
 * that page's list of dynamics or favourites. The follow tests reach another user's home from the
 * fans list and compare the header counts after each change. The profile test fills
 * UserInfoSettingActivity through the avatar screen, dialogs and a wheel picker driven by
 * tapBelow, saves it, then reloads both the home and a fresh form to see the saved values.
 */
package cn.zalvora.main.page.main.user.user_home

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.zalvora.main.R
import cn.zalvora.main.page.login.LoginActivity
import cn.zalvora.main.page.main.user.message.MessageFansActivity
import cn.zalvora.main.page.setting.change.ChangeAvatarActivity
import com.contrarywind.view.WheelView
import com.zalvora.video.PlayerActivity
import com.zalvora.video.VideoDiscussDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testkit.AppKit
import testkit.AppKit.waitFor
import testkit.StubServerRule
import java.time.Duration

/**
 * A user's home and editing one's own profile. Seed: 小明 (1) follows
 * 影迷小红 (2) and has two comments and two favourites; 影迷小红 has one favourite (星际归途).
 */
@RunWith(RobolectricTestRunner::class)
class UserHomeJobsTest {
    @get:Rule
    val stub = StubServerRule()

    /**
     * A getter, so the current test's application is used on each call.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The header counts zan, guanzhu and fenshi, in that order.
     */
    private fun UserHomeActivity.counts() = listOf(text(R.id.zan), text(R.id.guanzhu), text(R.id.fenshi))

    private fun UserHomeActivity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /** The own home, as the me tab's "my home" opens it, with its header filled. */
    private fun ownHome(): UserHomeActivity {
        AppKit.meTab().findViewById<View>(R.id.tv_to_user_home).performClick()
        val home = AppKit.started(UserHomeActivity::class.java)
        // Waits for the profile and for all loads, so that the counts and the buttons are final.
        waitFor { home.mViewModel.profile.value != null && AppKit.settled(home.mViewModel) }
        return home
    }

    private fun UserHomeActivity.page(index: Int): RecyclerView {
        // Sets the page first, so that its fragment is created before the fragments are searched.
        findViewById<ViewPager2>(R.id.view_pager2).currentItem = index
        AppKit.idle()
        // Keeps only fragments that have a listview; index counts among those.
        return supportFragmentManager.fragments.filter { it.view?.findViewById<View>(R.id.listview) != null }[index]
            .requireView().findViewById(R.id.listview)
    }

    @Test
    fun theOwnHomeShowsItsHeaderDynamicsAndFavourites() {
        AppKit.loadConfig()
        AppKit.login()
        val home = ownHome()
        assertEquals(listOf("小明", "爱看科幻片", "编辑资料"), AppKit.texts(home).take(3))
        // 小明's counts are 2, 1 and 2.
        assertEquals(listOf("2", "1", "2"), home.counts())
        // The own home shows neither follow button.
        assertEquals(listOf(false, false), listOf(home.shown(R.id.add_gz), home.shown(R.id.del_gz)))

        val dynamics = home.page(0)
        waitFor { AppKit.texts(dynamics).contains("结尾有点仓促，但整体不错。") }
        // drop(1) skips the row's first text, leaving the comment's text and the video's name.
        assertEquals(listOf("说书人的设定好新鲜", "长安夜话"), AppKit.texts(dynamics.getChildAt(0)).drop(1).take(2))
        dynamics.getChildAt(0).findViewById<View>(R.id.ll_video).performClick()
        // Tapping the video part of a dynamic passes the video's id, here 6, as a string extra.
        assertEquals("6", shadowOf(app).nextStartedActivity.getStringExtra("KEY_VOD_ID"))
        dynamics.getChildAt(1).performClick()
        assertEquals(VideoDiscussDetailActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        val favourites = home.page(1)
        waitFor { AppKit.texts(favourites).contains("长安夜话") }
        assertEquals(listOf("更新至4集", "火种少年", "更新至6集", "长安夜话"), AppKit.texts(favourites).take(4))
        favourites.getChildAt(0).performClick()
        assertEquals(PlayerActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        val lists = listOf(R.id.ll_fenshi, R.id.ll_guanzhu).map {
            home.findViewById<View>(it).performClick()
            shadowOf(app).nextStartedActivity
        }
        assertEquals(listOf(MessageFansActivity::class.java.name), lists.map { it.component!!.className }.distinct())
        // Both counts open MessageFansActivity for user 1; ll_fenshi asks for tab 0 and ll_guanzhu
        // for tab 1.
        assertEquals(listOf(0 to 1, 1 to 1), lists.map { it.getIntExtra("index", -1) to it.getIntExtra("user_id", 0) })
    }

    @Test
    fun anotherUsersHomeIsFollowedAndUnfollowed() {
        AppKit.loadConfig()
        AppKit.login()
        // reached from the own fans list, as a person gets there
        ownHome().findViewById<View>(R.id.ll_fenshi).performClick()
        val fans = AppKit.started(MessageFansActivity::class.java)
        AppKit.idle()
        // Takes the first fragment that has a list, which is the fans tab.
        val list = fans.supportFragmentManager.fragments.first { it.view?.findViewById<View>(R.id.listview) != null }
            .requireView().findViewById<RecyclerView>(R.id.listview)
        waitFor { AppKit.texts(list).contains("影迷小红") }
        AppKit.clickRow(list, "影迷小红")
        val home = AppKit.started(UserHomeActivity::class.java)
        waitFor { home.mViewModel.profile.value != null && AppKit.settled(home.mViewModel) }
        assertEquals(listOf("影迷小红", "追剧中"), AppKit.texts(home).take(2))
        assertEquals(listOf("2", "1", "1"), home.counts())
        // Another user's home hides edit_info and shows del_gz, because 小明 already follows 影迷小红.
        assertEquals(listOf(false, false, true), listOf(home.shown(R.id.edit_info), home.shown(R.id.add_gz), home.shown(R.id.del_gz)))
        val favourites = home.page(1)
        waitFor { AppKit.texts(favourites).contains("星际归途") } // hers, not the viewer's
        // These are the texts of the whole list: her one favourite and the footer.
        assertEquals(listOf("HD", "星际归途", "没有更多了"), AppKit.texts(favourites))

        home.findViewById<View>(R.id.del_gz).performClick()
        waitFor { home.shown(R.id.add_gz) }
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast())
        // Unfollowing drops her third count, fenshi, from 1 to 0; following back brings it back to
        // 1.
        assertEquals(listOf("2", "1", "0"), home.counts())
        home.findViewById<View>(R.id.add_gz).performClick()
        waitFor { home.shown(R.id.del_gz) }
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("2", "1", "1"), home.counts())
        home.findViewById<View>(R.id.tv_user_sign).performClick() // not the own home: no profile editing
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aHomeNeedsALogin() {
        AppKit.loadConfig()
        UserHomeActivity.start(AppKit.meTab(), 2) // the guard every way to a home goes through
        // Without a login the start goes to LoginActivity instead.
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    /** Taps [wheel] a third of its height below its middle (an item further down) and lets it settle there. */
    private fun tapBelow(wheel: WheelView, dialogRoot: View) {
        // With a height of 300 this gives y = 150 + 100 = 250, a third of the height below the
        // middle.
        val y = wheel.height / 2f + wheel.height / 3f
        val t = SystemClock.uptimeMillis()
        // Down and up come at the same point 50 ms apart, a tap rather than a drag.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, wheel.width / 2f, y, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, wheel.width / 2f, y, 0))
        val bitmap = Bitmap.createBitmap(dialogRoot.width, dialogRoot.height, Bitmap.Config.ARGB_8888)
        // Six steps of 100 ms, with a draw after each, give the wheel 600 ms of frames to settle.
        repeat(6) { // the wheel scrolls as the screen draws
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            dialogRoot.draw(Canvas(bitmap))
        }
    }

    @Test
    fun theProfileIsEditedAndShownAfterSaving() {
        AppKit.loadConfig()
        AppKit.login()
        val home = ownHome()
        home.findViewById<View>(R.id.edit_info).performClick()
        val form = AppKit.started(UserInfoSettingActivity::class.java)
        // Waits until the form has the user's info, since its fields are filled from it.
        waitFor { form.mViewModel.userInfo.value }
        assertEquals(listOf("小明", "男", "1995-05-01", "北京-北京市", "爱看科幻片"),
                listOf(R.id.et_name, R.id.tv_sex, R.id.tv_birthday, R.id.tv_address, R.id.et_info).map { form.text(it) })

        // avatar: picked on the avatar screen, handed back to the form
        form.findViewById<View>(R.id.ll_sel_acatar).performClick()
        // The form starts the avatar screen for a result; that screen is built by hand from the
        // same intent.
        val pick = shadowOf(form).nextStartedActivityForResult
        val avatars = Robolectric.buildActivity(ChangeAvatarActivity::class.java, pick.intent).setup().get()
        val grid = avatars.findViewById<RecyclerView>(R.id.recycler)
        // Needs at least three avatars, because the third, at index 2, is picked.
        waitFor { grid.childCount > 2 }
        AppKit.idle()
        grid.getChildAt(2).performClick()
        avatars.findViewById<View>(R.id.tv_head_action).performClick()
        waitFor { avatars.isFinishing }
        // Hands the avatar screen's result back to the form, as the platform would on return.
        shadowOf(form).receiveResult(pick.intent, shadowOf(avatars).resultCode, shadowOf(avatars).resultIntent)
        assertEquals(avatars.currentAvatar, form.mViewModel.userInfo.value!!.user_portrait)

        form.findViewById<View>(R.id.tv_sex).performClick()
        val sex = ShadowDialog.getShownDialogs().last { it is AlertDialog }
        assertEquals(listOf("男", "女"), AppKit.texts(sex.window!!.decorView))
        // findText searches the dialog's view tree for the choice 女.
        findText(sex.window!!.decorView, "女")!!.performClick()

        form.findViewById<View>(R.id.tv_birthday).performClick()
        val date = ShadowDialog.getShownDialogs().last { it is DatePickerDialog } as DatePickerDialog
        // DatePicker months start at 0, so 2 is March, and the form shows 1996-3-9 without
        // padding.
        date.updateDate(1996, 2, 9)
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        form.findViewById<View>(R.id.tv_address).performClick() // provinces and cities from province_data.json
        AppKit.idle()
        val picker = ShadowDialog.getShownDialogs().last { it.findViewById<View>(R.id.options1) != null }
        val root = picker.window!!.decorView
        // Two taps move the province wheel down twice and one tap moves the city wheel once; the
        // assertion below names where they land.
        tapBelow(picker.findViewById(R.id.options1), root)
        tapBelow(picker.findViewById(R.id.options1), root)
        tapBelow(picker.findViewById(R.id.options2), root)
        picker.findViewById<View>(R.id.tv_submit).performClick()
        // The form joins the new address with a space, while a reloaded form shows a hyphen.
        assertEquals(listOf("女", "1996-3-9", "内蒙古自治区 包头市"), listOf(R.id.tv_sex, R.id.tv_birthday, R.id.tv_address).map { form.text(it) })

        form.findViewById<EditText>(R.id.et_info).setText("只看悬疑")
        form.findViewById<View>(R.id.tv_head_action).performClick() // 保存
        waitFor { form.isFinishing }
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())

        home.mViewModel.getUserProfile() // as its onResume does on the way back
        waitFor { home.text(R.id.tv_user_sign) == "只看悬疑" }
        assertEquals(R.mipmap.icon_woman, shadowOf(home.findViewById<ImageView>(R.id.tv_user_sex).drawable).createdFromResId)
        // A fresh form loads the profile again, so it shows what was saved.
        val again = Robolectric.buildActivity(UserInfoSettingActivity::class.java).setup().get()
        waitFor { again.mViewModel.userInfo.value }
        assertEquals(listOf("1996-3-9", "内蒙古自治区-包头市"), listOf(again.text(R.id.tv_birthday), again.text(R.id.tv_address)))
        // The avatar picked earlier was saved along with the rest.
        assertEquals(avatars.currentAvatar, again.mViewModel.userInfo.value!!.user_portrait)
    }

    @Test
    fun aProfileWithoutANicknameIsNotSent() {
        AppKit.loadConfig()
        AppKit.login()
        val form = Robolectric.buildActivity(UserInfoSettingActivity::class.java).setup().get()
        waitFor { form.mViewModel.userInfo.value }
        form.findViewById<EditText>(R.id.et_name).setText("")
        form.findViewById<EditText>(R.id.et_info).setText("不会保存")
        // An empty nickname stops the submit at a toast.
        form.findViewById<View>(R.id.tv_submit).performClick()
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast())
        AppKit.idle()
        // editResult stays null, so no edit result came back.
        assertEquals(null, form.mViewModel.editResult.value)
        val again = Robolectric.buildActivity(UserInfoSettingActivity::class.java).setup().get()
        waitFor { again.mViewModel.userInfo.value }
        // A fresh form still shows the old sign, so nothing was saved.
        assertEquals("爱看科幻片", again.text(R.id.et_info))
    }

    /**
     * Depth-first search that returns the first TextView whose text equals text, or null when
     * there is none.
     */
    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }
}
