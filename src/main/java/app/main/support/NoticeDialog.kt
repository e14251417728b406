/*
 * Shows a centered, fixed-width announcement dialog with a title and message. Text between the
 * first and last '$' becomes a tappable link. onCreate strips every '$', maps the marker positions
 * onto the stripped text and attaches a LinkSpan there. On a tap, the span turns that text into a
 * URL or a web search and opens it with a VIEW intent.
 */
package app.main.support

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import cn.zalvora.main.R
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/**
 * Popup dialog for notification announcements.
 */
internal class NoticeDialog(
    context: Context,
    private val message: String,
    private val title: String
) : Dialog(context, R.style.DefaultDialogStyle) {

    /**
     * The layout is set at construction so the views exist when onCreate looks them up.
     */
    init {
        setContentView(R.layout.dialog_notice_tip2)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window!!
        val params = window.attributes
        if (params != null) {
            params.width = SizeUtils.dp2px(300f)
            params.gravity = Gravity.CENTER
        }
        // Neither an outside tap nor Back closes the dialog.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        (findViewById(R.id.tvNoticeTittle) as TextView).setText(title)
        (findViewById(R.id.tv_close) as TextView).setOnClickListener(
            DialogDismissListener(this)
        )
        if (message.contains("$")) {
            var i = -1
            for (j in message.indices) {
                if (message.get(j) == '$') {
                    i = j
                    break
                }
            }
            // No '$' is removed before the first one, so its index is also the link start in the
            // stripped text.
            val start = i
            var j = -1
            var k = message.length - 1
            while (k >= 0) {
                if (message.get(k) == '$') {
                    j = k
                    break
                }
                k--
            }
            val end = j - maxOf(1, message.count { it == '$' } - 1)
            val msg = message.replace("$", "")
            // A single '$' leaves no valid link range: the text shows without a link
            if (start < 0 || end < 0 || end < start) {
                (findViewById(R.id.tvNotice) as TextView).setText(msg)
                return
            }
            val content = SpannableString(msg)
            val link = LinkSpan(msg, start, end)
            content.setSpan(link, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // Without LinkMovementMethod the ClickableSpan would not respond to taps.
            findViewById<TextView>(R.id.tvNotice).movementMethod = LinkMovementMethod.getInstance()
            (findViewById(R.id.tvNotice) as TextView).append(msg)
            (findViewById(R.id.tvNotice) as TextView).setText(content)
        } else {
            (findViewById(R.id.tvNotice) as TextView).setText(message)
        }
    }
    /**
     * Holds the stripped text and range rather than a URL, and builds the URL afresh on each tap.
     */
    internal class LinkSpan(private val text: String, private val startIndex: Int, private val endIndex: Int) : ClickableSpan() {
        override fun onClick(widget: View) {
            var url: String = text.substring(startIndex, endIndex).trim()
            if (url.startsWith("www.")) {
                url = StringBuilder("http://").append(url).toString()
            } else if (url.startsWith("ftp.")) {
                url = StringBuilder("ftp://").append(url).toString()
            }
            val containsPeroid = url.contains(".")
            val isIPAddress = TextUtils.isDigitsOnly(url.replace(".", "")) && url.replace(".", "").length >= 4 && url.contains(".")
            val isFile = url.contains("about:")
            // True for ftp, http or https schemes or an IP; such text gets no extra scheme below.
            val forceLoadUrl = !(!url.startsWith("ftp://") && !url.startsWith("http://") && !url.startsWith("https://") && !isIPAddress)
            // Text with a space or no dot is a search query unless it contains "about:". For
            // example, "hello world" searches while "example.com" does not.
            val isSearch = (url.contains(" ") || !containsPeroid) && !isFile
            if (isIPAddress && (!url.startsWith("http://") && !url.startsWith("https://"))) {
                url = "http://" + url
            }
            // The query is URL-encoded into a search URL; if encoding fails the raw text is used.
            if (isSearch) {
                try {
                    url = URLEncoder.encode(url, "UTF-8")
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
                url = StringBuilder("http://www.baidu.com/s?wd=").append(url).append("&ie=UTF-8").toString()
            } else if (!forceLoadUrl) {
                url = StringBuilder("http://").append(url).toString()
            }
            val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
            ActivityUtils.startActivity(intent)
        }

        /**
         * Keeps the default link styling from super but draws no underline.
         */
        override fun updateDrawState(paint: TextPaint) {
            super.updateDrawState(paint)
            paint.isAntiAlias = true
            paint.isUnderlineText = false
        }
    }
}
