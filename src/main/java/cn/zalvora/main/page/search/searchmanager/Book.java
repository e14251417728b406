/*
 * Describes one book found on a book site, stored by Room as a row of t_book, along with the
 * reader's shelf and progress state. BookSearchManager fills the descriptive fields (name, author,
 * links, cover, description, type, source) from one search row and leaves the rest at their
 * defaults. Each string field starts as "" rather than null, and the class is Serializable so a
 * whole Book can go through Java serialization.
 */
package cn.zalvora.main.page.search.searchmanager;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A novel or comic found on a book site (source = the site's host), with the reader's progress.
 * Rows live in t_book; a book is one name + author + source.
 */
@Entity(indices = {@Index(value = {"name", "author", "source"})}, tableName = Book.TABLE_NAME)
public final class Book implements Serializable {
    // Referenced by the @Entity annotation, so the table name is defined in one place.
    public static final String TABLE_NAME = "t_book";

    // With autoGenerate, a Book whose id is still 0 gets the next row id from Room when it is
    // inserted; a Book built by the search always starts at 0.
    @PrimaryKey(autoGenerate = true)
    private long id;
    // name, author and source together make up the index, which is not declared unique, so it
    // speeds lookups by those columns but does not stop the same book being stored twice.
    private String name = "";
    private String author = "";
    // Set from BookSiteBean.host, which ties the book back to the site whose rules were used to
    // read it.
    private String source = "";
    // the book's page that lists its chapters
    private String chapterUrl = "";
    // Like chapterUrl, this is an absolute URL when BookSearchManager sets it, or "" when the row
    // had no link or the link could not be resolved.
    private String newestChapterUrl = "";
    private String newestChapterTitle = "";
    private String imgUrl = "";
    private String desc = "";
    private String type = "";
    private boolean novel;
    // on the shelf
    private boolean collection;
    // index in the chapter list of the chapter being read, and that chapter's row id
    private int historyChapterNum;
    private String historyChapterId = "";
    private int lastReadPosition;
    private long lastReadTime;
    private int chapterTotalNum;
    // taken out of the reading history
    private boolean del;
    // Not a column: selection is screen state only, so every Book read back from the database has
    // it false.
    @Ignore
    private boolean selected;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getChapterUrl() {
        return chapterUrl;
    }

    public void setChapterUrl(String chapterUrl) {
        this.chapterUrl = chapterUrl;
    }

    public String getNewestChapterUrl() {
        return newestChapterUrl;
    }

    public void setNewestChapterUrl(String newestChapterUrl) {
        this.newestChapterUrl = newestChapterUrl;
    }

    public String getNewestChapterTitle() {
        return newestChapterTitle;
    }

    public void setNewestChapterTitle(String newestChapterTitle) {
        this.newestChapterTitle = newestChapterTitle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean getNovel() {
        return novel;
    }

    public void setNovel(boolean novel) {
        this.novel = novel;
    }

    public boolean getCollection() {
        return collection;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }

    public int getHistoryChapterNum() {
        return historyChapterNum;
    }

    public void setHistoryChapterNum(int historyChapterNum) {
        this.historyChapterNum = historyChapterNum;
    }

    public String getHistoryChapterId() {
        return historyChapterId;
    }

    public void setHistoryChapterId(String historyChapterId) {
        this.historyChapterId = historyChapterId;
    }

    public int getLastReadPosition() {
        return lastReadPosition;
    }

    public void setLastReadPosition(int lastReadPosition) {
        this.lastReadPosition = lastReadPosition;
    }

    public long getLastReadTime() {
        return lastReadTime;
    }

    public void setLastReadTime(long lastReadTime) {
        this.lastReadTime = lastReadTime;
    }

    public int getChapterTotalNum() {
        return chapterTotalNum;
    }

    public void setChapterTotalNum(int chapterTotalNum) {
        this.chapterTotalNum = chapterTotalNum;
    }

    public boolean getDel() {
        return del;
    }

    public void setDel(boolean del) {
        this.del = del;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
