/*
 * Reacts to edit-mode changes on the follow screen by casting the value to Boolean, storing it in
 * the adapter's selectMode and showing rlEdit only while it is true.
 */
package app.main.user.message

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import cn.zalvora.main.R
import cn.zalvora.main.page.main.user.message.MessageFollowFragment

class FollowEditModeObserver(private val fragment: MessageFollowFragment) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        val selectMode = o as Boolean
        val adapter = fragment.adapter as MessageFollowFragment.MyAdapter
        adapter.selectMode = selectMode
        // Every row is rebound so that each one picks up the new mode.
        adapter.notifyDataSetChanged()
        (fragment.view?.findViewById<View>(R.id.rlEdit) as LinearLayout).visibility =
            if (selectMode) View.VISIBLE else View.GONE
    }
}
