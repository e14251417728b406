/*
 * Switches MessageCommentFragment between normal and selection mode: it sets the adapter's
 * selectable flag and redraws every row, and shows the rlEdit bar only while selectable is true.
 */
package app.main.user.message

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import cn.zalvora.main.R
import cn.zalvora.main.page.main.user.message.MessageCommentFragment

class CommentEditObserver(private val fragment: MessageCommentFragment) :
    Observer<Boolean> {
    override fun onChanged(selectable: Boolean) {
        val adapter = fragment.adapter as MessageCommentFragment.MyAdapter
        adapter.selectable = selectable
        adapter.notifyDataSetChanged()
        (fragment.view?.findViewById<View>(R.id.rlEdit) as LinearLayout).visibility = if (selectable) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
