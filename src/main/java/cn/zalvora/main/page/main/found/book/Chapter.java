/*
 * Room entity for one chapter of a book, stored in table t_chapter_done with an index on book_id.
 * Chapters link to a book only through the bookId string, and title, url, content and bookId start
 * as empty strings.
 */
package cn.zalvora.main.page.main.found.book;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The book_id index serves queries that filter chapters by their book.
 */
@Entity(indices = {@Index(value = {"book_id"})}, tableName = Chapter.TABLE_NAME)
public final class Chapter {
    private String content = "";
    @ColumnInfo(name = "book_id")
    private String bookId = "";
    // Left at 0, Room treats the id as unset and assigns a new one on insert.
    @PrimaryKey(autoGenerate = true)
    private long id;
    private int number;
    private String title = "";
    private String url = "";
    public static final String TABLE_NAME = "t_chapter_done";
    // Companion has no members; it exists only as this static instance.
    public static final Companion Companion = new Companion(null);

    public final long getId() {
        return this.id;
    }

    public final void setId(long j) {
        this.id = j;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String str) {
        this.title = str;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String str) {
        this.url = str;
    }

    public final String getBookId() {
        return this.bookId;
    }

    public final void setBookId(String str) {
        this.bookId = str;
    }

    public final int getNumber() {
        return this.number;
    }

    public final void setNumber(int i) {
        this.number = i;
    }

    public final String getContent() {
        return this.content;
    }

    public final void setContent(String str) {
        this.content = str;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
