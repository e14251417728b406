/*
 * Fetches a book's chapter list or a chapter's text from a web page on a background thread and
 * reports the result to a ResultCallback. Each public function connects with Jsoup using a desktop
 * browser user agent and a 30 s timeout. On HTTP 200 it parses the page and passes the Document to
 * a private extractor; on any other status or any exception it calls onError. The callback
 * therefore runs on the worker thread, not the caller's. Chapter extractors walk XPath matches and
 * build absolute links, while content extractors either join XPath matches or apply a JSON regex
 * rule.
 */
package cn.zalvora.main.page.main.found.book

import android.text.TextUtils
import android.util.Base64
import cn.zalvora.main.page.search.searchmanager.Book
import cn.zalvora.main.page.search.searchmanager.RuleLabelBean
import com.blankj.utilcode.util.GsonUtils
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.jsoup.select.Elements
import org.seimicrawler.xpath.JXDocument
import org.seimicrawler.xpath.JXNode
import java.io.IOException
import java.util.LinkedList
import java.util.regex.Pattern

fun getBookChapters(
        type: String?,
        book: Book,
        ruleLabelBean: RuleLabelBean,
        callback: ResultCallback
) {
    Thread {
        try {
            val request = Jsoup.connect(book.chapterUrl)
            request.userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 " +
                            "(KHTML, like Gecko) Chrome/77.0.3865.90 Safari/537.36")
                    .timeout(30000)
            val response = request.execute()
            if (response.statusCode() == 200) {
                val doc = response.parse()
                val url = when {
                    TextUtils.isEmpty(type) -> book.chapterUrl
                    type!!.endsWith("/") -> type
                    else -> book.chapterUrl
                }
                val chapters = getChaptersFromHtml(doc, url, ruleLabelBean)
                callback.onFinish(chapters, 0)
            } else {
                callback.onError(IOException("HTTP " + response.statusCode()))
            }
        } catch (e: Exception) {
            callback.onError(e)
            e.printStackTrace()
        }
    }.start()
}

/**
 * Unlike getBookChapters, link_prefix is always the base and is glued to relative links without
 * any slash handling.
 */
fun getBookChapters2(
        link_prefix: String,
        book: Book,
        ruleLabelBean: RuleLabelBean,
        callback: ResultCallback
) {
    Thread {
        try {
            val request = Jsoup.connect(book.chapterUrl)
            request.userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 " +
                    "(KHTML, like Gecko) Chrome/77.0.3865.90 Safari/537.36")
                    .timeout(30000)
            val response = request.execute()
            if (response.statusCode() == 200) {
                val doc = response.parse()
                val chapters = getChaptersFromHtml2(doc, link_prefix, ruleLabelBean)
                callback.onFinish(chapters, 0)
            } else {
                callback.onError(IOException("HTTP " + response.statusCode()))
            }
        } catch (e: Exception) {
            callback.onError(e)
            e.printStackTrace()
        }
    }.start()
}

fun getChapterContent(
        bookChapterUrl: String?,
        bookContentRule: String?,
        callback: ResultCallback
) {
    Thread {
        try {
            val request = Jsoup.connect(bookChapterUrl)
            request.userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) " +
                    "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/77.0.3865.90 Safari/537.36")
                    .timeout(30000)
            val response = request.execute()
            if (response.statusCode() == 200) {
                val doc = response.parse()
                val str = getContentFormHtml(doc, bookContentRule)
                callback.onFinish(str, 0)
            } else {
                callback.onError(IOException("HTTP " + response.statusCode()))
            }
        } catch (e: Exception) {
            callback.onError(e)
            e.printStackTrace()
        }
    }.start()
}

/**
 * bookContentRule must be a JSON CartoonContentRule here, not an XPath expression.
 */
fun getChapterContent2(
        bookChapterUrl: String?,
        bookContentRule: String?,
        callback: ResultCallback
) {
    Thread {
        try {
            val request = Jsoup.connect(bookChapterUrl)
            request.userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) " +
                    "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/77.0.3865.90 Safari/537.36")
                    .timeout(30000)
            val response = request.execute()
            if (response.statusCode() == 200) {
                val doc = response.parse()
                val str = getContentFormHtml2(doc, bookContentRule)
                callback.onFinish(str, 0)
            } else {
                callback.onError(IOException("HTTP " + response.statusCode()))
            }
        } catch (e: Exception) {
            // Every Exception is caught, so JSON, regex and substring failures also reach onError.
            callback.onError(e)
            e.printStackTrace()
        }
    }.start()
}

private fun getChaptersFromHtml(doc: Document?, type: String, ruleLabelBean: RuleLabelBean): ArrayList<Chapter> {
    val chapters = ArrayList<Chapter>()
    val contents =
            JXDocument(doc!!.allElements).selN(ruleLabelBean.ruleLabel) as LinkedList<JXNode>
    // Both tests check that pos is a valid index; otherwise the list comes back empty.
    if (contents.size > ruleLabelBean.pos && ruleLabelBean.pos < contents.size) {
        var z = ruleLabelBean.pos
        var num = 0
        // Visits every match from pos to the end. num grows for every visited node, so numbers
        // skip where a node is not an Element and is left out.
        while (true) {
            val i = z + 1
            val attr = contents[z]
            val chapter = Chapter()
            chapter.number = num
            if (attr.value() is Element) {
                val content = attr.value() as Element
                val builder =
                        JXDocument(Elements(content))
                chapter.title = builder.selNOne(ruleLabelBean.ruleTitle).asString()
                val url = builder.selNOne(ruleLabelBean.ruleHref).asString()
                // Absolute links are kept unchanged; only relative ones are rebuilt against the
                // base.
                if (url.startsWith("http") || url.startsWith("https")) {
                    chapter.url = url
                } else {
                    //处理 type
                    var nacType = ""
                    if (type.endsWith(".html")) {
                        nacType = type.substring(0, type.length - 5)
                        nacType += "/"
                        for (s in nacType.split("/")) {
                            if (url.contains("/$s/")) {
                                nacType = nacType.replaceFirst(s, "")
                            }
                        }
                    } else {
                        nacType = "$type/"
                        for (s in nacType.split("/")) {
                            if (url.contains("/$s/")) {
                                nacType = nacType.replaceFirst(s, "")
                            }
                        }
                    }

                    // When type is "1", the first literal occurrence of ruleType is also cut from
                    // the base.
                    if ("1" == ruleLabelBean.type) {
                        nacType = nacType.replaceFirst(ruleLabelBean.ruleType, "")
                    }

                    chapter.url = "$nacType$url"
                    // Repeats until no double slash remains in the URL but the scheme's "://".
                    while (chapter.url.contains(Regex("(?<!:)//"))) {
                        val replace: String = chapter.url.replace(Regex("(?<!:)//"), "/")
                        chapter.url = replace
                    }
                }
                chapters.add(chapter)
            }
            // Stops after the last index has been handled.
            if (i >= contents.size) break
            z = i
            num = num + 1
        }
    }
    return chapters
}

private fun getChaptersFromHtml2(
        doc: Document?,
        type: String,
        ruleLabelBean: RuleLabelBean
): ArrayList<Chapter> {
    val chapters = ArrayList<Chapter>()
    val contents = JXDocument(doc!!.allElements).selN(ruleLabelBean.ruleLabel) as LinkedList<JXNode>
    if (contents.size > ruleLabelBean.pos && ruleLabelBean.pos < contents.size) {
        var z = ruleLabelBean.pos
        var num = 0
        while (true) {
            val i = z + 1
            val attr = contents[z]
            val chapter = Chapter()
            chapter.number = num
            if (attr.value() is Element) {
                val content = attr.value() as Element
                val builder =
                        JXDocument(Elements(content))
                chapter.title = builder.selNOne(ruleLabelBean.ruleTitle).asString()
                var url = builder.selNOne(ruleLabelBean.ruleHref).asString()
                if (!(url.startsWith("http") || url.startsWith("https"))) {
                    url = type + url
                }
                chapter.url = url
                chapters.add(chapter)
            }
            if (i >= contents.size) break
            z = i
            num = num + 1
        }
    }
    return chapters
}

/**
 * Each String match adds its text and each Element match adds its outer HTML, both on a new line
 * indented by four spaces. The result therefore starts with a newline, other node kinds are
 * skipped, and no matches give "".
 */
private fun getContentFormHtml(doc: Document, bookContentRule: String?): String {
    var contents = JXDocument(Elements(doc)).selN(bookContentRule)
    var bookContent = ""
    for (attr in contents) {
        if (attr.value() is String) {
            bookContent = String.format("%s\n    %s", bookContent, attr.asString())
        } else if (attr.value() is Element) {
            val value = attr.value() as Element
            bookContent = String.format("%s\n    %s", bookContent, value.outerHtml())
        }
    }
    return bookContent
}

private fun getContentFormHtml2(doc: Document, ruleJson: String?): String {
    val contentLines = ArrayList<String>()

    val rule = GsonUtils.fromJson(ruleJson, CartoonContentRule::class.java)
    // With decode set, one trailing character is dropped from the page match, as well as
    // everything after its first space.
    val trimLength = if (!TextUtils.isEmpty(rule.decode)) 1 else 0
    val pageHtml = doc.html()
    // Only the first match of pageAllRule in the serialised page is used; with no match the result
    // is "".
    val pageAllMatcher = Pattern.compile(rule.pageAllRule, Pattern.UNIX_LINES).matcher(pageHtml)
    if (pageAllMatcher.find()) {
        var pageContent = pageAllMatcher.group()
        if (!TextUtils.isEmpty(rule.decode)) {
            pageContent = pageContent.split(" ").toTypedArray()[0]
        }
        // Removes pagePatternStart characters from the front and trimLength from the end; a
        // 10-character match with pagePatternStart 4 and decode set keeps indices 4 to 8.
        // Out-of-range values throw, and the exception reaches onError.
        pageContent = pageContent.substring(rule.pagePatternStart, pageContent.length - trimLength)

        if (!TextUtils.isEmpty(rule.decode)) {
            // The cut text is read as Base64 and decoded to a UTF-8 string before the content
            // pattern runs.
            val b = Base64.decode(pageContent.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
            pageContent = String(b, Charsets.UTF_8)
        }
        val contentAllMatcher =
                Pattern.compile(rule.contentPattern, Pattern.MULTILINE)
                        .matcher(pageContent)
        // When readHeader is set, resultLinkPrefix is put in front before trimming, so
        // contentPatternStart counts the prefix characters too.
        while (contentAllMatcher.find()) {
            val content: String = if (rule.readHeader) {
                String.format("%s%s", rule.resultLinkPrefix, contentAllMatcher.group())
            } else {
                contentAllMatcher.group()
            }
            // Cuts contentPatternStart and contentPatternEnd characters off the ends, then removes
            // each literal backslash-r pair and then every backslash; for example a\/b.jpg becomes
            // a/b.jpg.
            contentLines.add(content.substring(rule.contentPatternStart,
                    content.length - rule.contentPatternEnd).trim { it <= ' ' }.replace("\\r", "")
                    .replace("\\", "").trim { it <= ' ' })
        }
    }
    var bookContent = ""
    var i2 = 0
    val size = contentLines.size - 1
    // Joins the lines with the marker "jh_jh", so ["a","b","c"] gives "ajh_jhbjh_jhc". While the
    // text built so far is still empty, the next line replaces it without a marker, so leading
    // empty lines leave no separator.
    if (size >= 0) {
        while (true) {
            i2++
            if (TextUtils.isEmpty(bookContent)) {
                bookContent = contentLines[i2 - 1]
            } else {
                bookContent = String.format("%sjh_jh%s", bookContent, contentLines[i2 - 1])
            }
            if (i2 > size) break
        }
    }
    return bookContent
}
