// Stand-in for the book sites whose scraping rules the app's server hands out (the config's
// xs_site_list / mh_site_list): a novel site (xs.example) and a comic site (mh.example) serving the
// seed's books as HTML pages that those rules parse.
//   GET /search?q=<words>        result page: div.book > a.name (book page), span.author,
//                                img.cover, p.intro, a.latest (newest chapter), span.category
//   novel  /book/<id>/           book page; ul.chapters > li > a (links relative to the book page)
//          /book/<id>/<n>.html   chapter text: div#content > p
//   comic  /comic/<id>/          book page; div.chapter-list > a (links relative to the site)
//          /comic/<id>/<n>.html  a script with pics="<Base64 of a JSON list of image paths>"
//          /pic/<id>/<n>/<p>.png the page images
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

final class BookSites {
    static final String NOVEL_HOST = "xs.example";
    static final String COMIC_HOST = "mh.example";
    private static final int PAGES_PER_CHAPTER = 3;

    private final List<JsonObject> books;
    private final String imageBase;

    BookSites(List<JsonObject> books, String imageBase) {
        this.books = books;
        this.imageBase = imageBase;
    }

    /** The page for host and path, or null for none. */
    StubServer.Reply handle(String host, String path, StubServer.Request request) {
        boolean novel = NOVEL_HOST.equals(host);
        String[] parts = path.split("/");
        if (path.equals("/search")) {
            return html(searchPage(novel, request.param("q")));
        }
        if (parts.length < 3 || !parts[1].equals(novel ? "book" : "comic") && !(parts[1].equals("pic") && !novel)) {
            return null;
        }
        if (parts[1].equals("pic")) {
            if (parts.length != 5 || find(parts[2], false) == null) {
                return null;
            }
            return new StubServer.Reply(200, "image/png", Media.png("pic" + path, 200, 280));
        }
        JsonObject book = find(parts[2], novel);
        if (book == null) {
            return null;
        }
        if (parts.length == 3) {
            return html(novel ? novelPage(book) : comicPage(book));
        }
        int chapter = number(parts[3].replace(".html", ""));
        JsonArray chapters = book.getAsJsonArray("chapters");
        if (parts.length != 4 || chapter < 1 || chapter > chapters.size()) {
            return null;
        }
        String title = chapters.get(chapter - 1).getAsString();
        return html(novel ? novelChapter(book, chapter, title) : comicChapter(book, chapter, title));
    }

    /** The site's address of a book's page. */
    static String bookUrl(JsonObject book) {
        boolean novel = book.get("novel").getAsBoolean();
        return "https://" + (novel ? NOVEL_HOST : COMIC_HOST) + (novel ? "/book/" : "/comic/") + book.get("id").getAsInt() + "/";
    }

    private JsonObject find(String id, boolean novel) {
        for (JsonObject book : books) {
            if (book.get("id").getAsString().equals(id) && book.get("novel").getAsBoolean() == novel) {
                return book;
            }
        }
        return null;
    }

    private String searchPage(boolean novel, String words) {
        StringBuilder sb = new StringBuilder(head("搜索：" + escape(words)));
        sb.append("<div class=\"result-list\">\n");
        for (JsonObject book : books) {
            if (book.get("novel").getAsBoolean() != novel || words.isEmpty()
                    || !(str(book, "name").contains(words) || str(book, "author").contains(words))) {
                continue;
            }
            JsonArray chapters = book.getAsJsonArray("chapters");
            int last = chapters.size();
            sb.append("<div class=\"book\">")
                    .append("<img class=\"cover\" src=\"").append(cover(book)).append("\"/>")
                    .append("<a class=\"name\" href=\"").append(bookUrl(book)).append("\">").append(escape(str(book, "name"))).append("</a>")
                    .append("<span class=\"author\">").append(escape(str(book, "author"))).append("</span>")
                    .append("<span class=\"category\">").append(book.get("status").getAsInt() == 0 ? "连载" : "完结").append("</span>")
                    .append("<p class=\"intro\">").append(escape(str(book, "intro"))).append("</p>")
                    .append("<a class=\"latest\" href=\"").append(chapterUrl(book, last)).append("\">")
                    .append(escape(chapters.get(last - 1).getAsString())).append("</a>")
                    .append("</div>\n");
        }
        return sb.append("</div>\n</body></html>\n").toString();
    }

    private String novelPage(JsonObject book) {
        StringBuilder sb = new StringBuilder(head(escape(str(book, "name"))));
        sb.append(info(book)).append("<ul class=\"chapters\">\n");
        JsonArray chapters = book.getAsJsonArray("chapters");
        for (int i = 1; i <= chapters.size(); i++) {
            sb.append("<li><a href=\"").append(i).append(".html\">")
                    .append(escape(chapters.get(i - 1).getAsString())).append("</a></li>\n");
        }
        return sb.append("</ul>\n</body></html>\n").toString();
    }

    private String comicPage(JsonObject book) {
        StringBuilder sb = new StringBuilder(head(escape(str(book, "name"))));
        sb.append(info(book)).append("<div class=\"chapter-list\">\n");
        JsonArray chapters = book.getAsJsonArray("chapters");
        for (int i = 1; i <= chapters.size(); i++) {
            sb.append("<a href=\"/comic/").append(book.get("id").getAsInt()).append('/').append(i).append(".html\">")
                    .append(escape(chapters.get(i - 1).getAsString())).append("</a>\n");
        }
        return sb.append("</div>\n</body></html>\n").toString();
    }

    private String novelChapter(JsonObject book, int chapter, String title) {
        StringBuilder sb = new StringBuilder(head(escape(title)));
        sb.append("<h1>").append(escape(title)).append("</h1>\n<div id=\"content\">\n");
        String name = str(book, "name");
        String[] lines = {
                title + "。",
                "《" + name + "》第" + chapter + "章，作者" + str(book, "author") + "。",
                str(book, "intro"),
                "天色渐暗，故事在这里转了一个弯。",
                "（本章完）"};
        for (String line : lines) {
            sb.append("<p>").append(escape(line)).append("</p>\n");
        }
        return sb.append("</div>\n</body></html>\n").toString();
    }

    private String comicChapter(JsonObject book, int chapter, String title) {
        JsonArray pics = new JsonArray();
        for (int p = 1; p <= PAGES_PER_CHAPTER; p++) {
            pics.add("/pic/" + book.get("id").getAsInt() + "/" + chapter + "/" + p + ".png");
        }
        String encoded = Base64.getEncoder().encodeToString(pics.toString().getBytes(StandardCharsets.UTF_8));
        return head(escape(title)) + "<h1>" + escape(title) + "</h1>\n<script>var pics=\"" + encoded
                + "\";</script>\n<div id=\"images\"></div>\n</body></html>\n";
    }

    private String info(JsonObject book) {
        return "<div class=\"info\"><img class=\"cover\" src=\"" + cover(book) + "\"/><h1>" + escape(str(book, "name"))
                + "</h1><span class=\"author\">" + escape(str(book, "author")) + "</span><p class=\"intro\">"
                + escape(str(book, "intro")) + "</p></div>\n";
    }

    private String cover(JsonObject book) {
        return imageBase + "img/book_" + book.get("id").getAsInt() + ".png";
    }

    private static String chapterUrl(JsonObject book, int chapter) {
        return bookUrl(book) + chapter + ".html";
    }

    private static String head(String title) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>\n";
    }

    private static StubServer.Reply html(String page) {
        return new StubServer.Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
