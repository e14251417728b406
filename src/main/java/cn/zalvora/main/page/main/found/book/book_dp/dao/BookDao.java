package cn.zalvora.main.page.main.found.book.book_dp.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import cn.zalvora.main.page.search.searchmanager.Book;

import java.util.List;

/**
 * Books read or shelved. The calls block: callers run them off the main thread.
 */
@Dao
public interface BookDao {
    @Query("SELECT * FROM t_book WHERE name = :name AND author = :author AND source = :source LIMIT 1")
    Book get(String name, String author, String source);

    // the reading history, newest first
    @Query("SELECT * FROM t_book WHERE novel = :isNovel AND del = 0 ORDER BY lastReadTime DESC")
    List<Book> get(boolean isNovel);

    // the shelf (collection true) or the rest, newest read first
    @Query("SELECT * FROM t_book WHERE novel = :isNovel AND collection = :collection ORDER BY lastReadTime DESC")
    List<Book> getSort(boolean isNovel, boolean collection);

    @Insert
    long insert(Book book);

    @Update
    void update(Book book);
}
