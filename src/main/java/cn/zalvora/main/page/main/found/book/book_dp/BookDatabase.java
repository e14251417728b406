/*
 * Room database at schema version 5 holding the Book and Chapter tables; Room generates the
 * concrete class and the DAO implementations. getBDao and getCDao cache the first DAO returned by
 * the abstract accessors in Kotlin Lazy holders, so repeated calls reuse one instance.
 */
package cn.zalvora.main.page.main.found.book.book_dp;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import cn.zalvora.main.page.main.found.book.Chapter;
import cn.zalvora.main.page.main.found.book.book_dp.dao.BookDao;
import cn.zalvora.main.page.main.found.book.book_dp.dao.ChapterDao;
import cn.zalvora.main.page.search.searchmanager.Book;

import kotlin.LazyKt;

import kotlin.Lazy;

@Database(entities = {Book.class, Chapter.class}, exportSchema = false, version = 5)
public abstract class BookDatabase extends RoomDatabase {
    // The accessor runs on the first getValue call, not while the database object is being
    // constructed.
    private final Lazy bDaoLazy = LazyKt.lazy(() -> BookDatabase.this.bookDao());
    private final Lazy cDaoLazy = LazyKt.lazy(() -> BookDatabase.this.chapterDao());

    public abstract BookDao bookDao();

    public abstract ChapterDao chapterDao();

    public final BookDao getBDao() {
        return (BookDao) this.bDaoLazy.getValue();
    }

    public final ChapterDao getCDao() {
        return (ChapterDao) this.cDaoLazy.getValue();
    }
}
