package cn.zalvora.main.page.main.found.book.book_dp.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import cn.zalvora.main.page.main.found.book.Chapter;

import java.util.List;

/**
 * A book's stored chapters. The calls block: callers run them off the main thread.
 */
@Dao
public interface ChapterDao {
    // in the order they were stored
    @Query("SELECT * FROM t_chapter_done WHERE book_id = :bookId ORDER BY id")
    List<Chapter> getById(String bookId);

    @Insert
    long insert(Chapter chapter);

    @Update
    void update(Chapter chapter);

    @Delete
    void delete(Chapter chapter);
}
