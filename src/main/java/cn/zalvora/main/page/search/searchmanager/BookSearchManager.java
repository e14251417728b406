/*
 * Runs a keyword search across the given book sites on one worker thread and streams the results
 * to a Handler. startSearch posts the start message, then visits the sites in list order; for each
 * one, searchSite fetches the search page with Jsoup, selects the result rows by XPath and turns
 * each row that has a title into a Book posted to the handler. A failing site is logged and
 * skipped, and release() stops further rows and the finish message.
 */
package cn.zalvora.main.page.search.searchmanager;

import android.os.Handler;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.welvovel.base.bean.BookSiteBean;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.seimicrawler.xpath.JXDocument;
import org.seimicrawler.xpath.JXNode;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Searches the book sites for keyword, one site after another on a worker thread: each site's
 * search_url ({key} = the URL-encoded keyword) is fetched and its rows are read by search_rule.
 * The handler gets what 0 when the search starts, what 1 with each Book found (source = the
 * site's host) and what 2 when every site is done. After release() nothing more is posted.
 */
public final class BookSearchManager {
    /**
     * A desktop browser User-Agent sent on every request.
     */
    private static final String USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 "
            + "(KHTML, like Gecko) Chrome/77.0.3865.90 Safari/537.36";

    private final List<BookSiteBean> sites;
    private final String keyword;
    private final Handler handler;
    /**
     * volatile so a release() on another thread is seen by the worker without locking; if it is
     * set before startSearch, the thread returns at its first check and only what 0 is posted.
     */
    private volatile boolean released;
    private Thread worker;

    public BookSearchManager(List<BookSiteBean> sites, String keyword, Handler handler) {
        this.sites = sites;
        this.keyword = keyword;
        this.handler = handler;
    }

    public void startSearch() {
        handler.sendEmptyMessage(0);
        worker = new Thread(() -> {
            for (BookSiteBean site : sites) {
                if (released) {
                    return;
                }
                try {
                    searchSite(site);
                } catch (Exception e) {
                    // a site that fails or changed its pages gives no results
                    e.printStackTrace();
                }
            }
            if (!released) {
                handler.sendEmptyMessage(2);
            }
        });
        worker.start();
    }

    public void release() {
        released = true;
        if (worker != null) {
            worker.interrupt();
        }
    }

    private void searchSite(BookSiteBean site) throws Exception {
        if (TextUtils.isEmpty(site.getSearch_url()) || TextUtils.isEmpty(site.getSearch_rule())) {
            return;
        }
        RuleLabelBean rule = GsonUtils.fromJson(site.getSearch_rule(), RuleLabelBean.class);
        // Every {key} is replaced; URLEncoder turns the keyword "a b" into "a+b".
        String url = site.getSearch_url().replace("{key}", URLEncoder.encode(keyword, "UTF-8"));
        Connection.Response response = Jsoup.connect(url).userAgent(USER_AGENT).timeout(30000).execute();
        if (response.statusCode() != 200) {
            return;
        }
        Document doc = response.parse();
        // type "1": relative chapter links go from the search url without ruleType
        String chapterBase = "1".equals(rule.getType()) ? url.replaceFirst(Pattern.quote(rule.getRuleType()), "") : url;
        List<JXNode> rows = new JXDocument(doc.getAllElements()).selN(rule.getRuleLabel());
        for (int i = rule.getPos(); i < rows.size(); i++) {
            if (released) {
                return;
            }
            Object value = rows.get(i).value();
            // XPath results can be text or attribute values; only element rows are read.
            if (!(value instanceof Element)) {
                continue;
            }
            // Each row gets its own JXDocument so the per-row XPaths are evaluated within that
            // row.
            JXDocument row = new JXDocument(new Elements((Element) value));
            Book book = new Book();
            book.setName(select(row, rule.getRuleTitle()));
            // A row with no title text gives no Book.
            if (TextUtils.isEmpty(book.getName())) {
                continue;
            }
            book.setAuthor(select(row, rule.getRuleAuthor()));
            book.setChapterUrl(absolute(chapterBase, select(row, rule.getRuleHref())));
            book.setImgUrl(absolute(url, select(row, rule.getRuleImg())));
            book.setDesc(select(row, rule.getRuleDesc()));
            book.setType(select(row, rule.getRuleCategory()));
            book.setNewestChapterUrl(absolute(chapterBase, select(row, rule.getRuleNewestHref())));
            book.setSource(site.getHost());
            handler.obtainMessage(1, book).sendToTarget();
        }
    }

    /**
     * Returns the trimmed string of the first match, or "" when the XPath is empty or matches
     * nothing.
     */
    private static String select(JXDocument row, String xpath) {
        if (TextUtils.isEmpty(xpath)) {
            return "";
        }
        JXNode node = row.selNOne(xpath);
        return node == null ? "" : node.asString().trim();
    }

    private static String absolute(String base, String link) throws Exception {
        try {
            return TextUtils.isEmpty(link) ? "" : new URL(new URL(base), link).toString();
        } catch (MalformedURLException e) {
            return "";
        }
    }
}
