package cn.zalvora.main.page.main.found.book.novel

import android.app.Activity

/**
 * The reader's brightness: a seek-bar progress (0..100) as a screen brightness (0..255), set on
 * the activity's window only.
 */
object BrightUtil {
    fun progressToBright(progress: Int): Int = progress * 255 / 100

    fun setBrightness(activity: Activity, bright: Int) {
        val params = activity.window.attributes
        params.screenBrightness = bright / 255f
        activity.window.attributes = params
    }
}
