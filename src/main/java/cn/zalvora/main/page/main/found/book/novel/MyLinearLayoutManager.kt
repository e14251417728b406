package cn.zalvora.main.page.main.found.book.novel

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The readers' vertical page list.
 */
class MyLinearLayoutManager(context: Context) : LinearLayoutManager(context)
