package cn.zalvora.main.page.main.found.book.book_dp

import androidx.room.Room
import com.welvovel.base.BaseApp

/**
 * The one book database ("book.db"), opened on first use with the application context.
 */
object BookManager {
    val db: BookDatabase by lazy {
        Room.databaseBuilder(BaseApp.getContext(), BookDatabase::class.java, "book.db").build()
    }
}
