package app.common

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.Toast

/**
 * The app's small helpers for preferences, screen sizes, toasts, the soft keyboard and WebViews.
 */
object DisplayUtils {
    // Preference file used when a caller names none.
    private const val PREFERENCE_FILE = "config"

    /**
     * Stores a String, Boolean, Int, Long or Float under key; null is stored as "".
     */
    @JvmStatic
    @JvmOverloads
    fun savePreference(context: Context, key: String, value: Any?, fileName: String = PREFERENCE_FILE) {
        val editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit()
        when (value) {
            null -> editor.putString(key, "")
            is String -> editor.putString(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> throw IllegalArgumentException("unsupported preference type: ${value.javaClass}")
        }
        editor.apply()
    }

    /**
     * Reads the value under key, of the type of defaultValue, which it returns when none is stored.
     */
    @JvmStatic
    @JvmOverloads
    @Suppress("UNCHECKED_CAST")
    fun <T> getPreference(context: Context, key: String, defaultValue: T, fileName: String = PREFERENCE_FILE): T {
        val preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
        return when (defaultValue) {
            is String -> preferences.getString(key, defaultValue)
            is Boolean -> preferences.getBoolean(key, defaultValue)
            is Int -> preferences.getInt(key, defaultValue)
            is Long -> preferences.getLong(key, defaultValue)
            is Float -> preferences.getFloat(key, defaultValue)
            else -> throw IllegalArgumentException("unsupported preference type: $defaultValue")
        } as T
    }

    /** Screen width in pixels. */
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** Screen height in pixels. */
    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /** Screen width in dp. */
    @JvmStatic
    fun getScreenWidthDp(context: Context): Float =
        context.resources.displayMetrics.widthPixels / context.resources.displayMetrics.density

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /** Status bar height in pixels, 0 when the system gives none. */
    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    @JvmStatic
    fun getStatusBarHeight(context: Context): Float {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id).toFloat() else 0f
    }

    @JvmStatic
    fun showToast(context: Context, msg: String?) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun hideSoftKeyboard(view: View) {
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Settings for WebViews that show the app's pages. */
    @SuppressLint("SetJavaScriptEnabled")
    @JvmStatic
    fun initWebView(webView: WebView) {
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
    }
}
