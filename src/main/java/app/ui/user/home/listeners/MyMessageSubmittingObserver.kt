/*
 * Switches the message list in and out of select mode from a Boolean: it sets the adapter flag,
 * redraws every row and shows or hides the rlEdit panel to match. A null value throws at the !!,
 * and the fragment's view must exist.
 */
package app.ui.user.home.listeners

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import cn.zalvora.main.R
import cn.zalvora.main.page.main.user.user_home.MyMessageFragment

class MyMessageSubmittingObserver(fragment: MyMessageFragment) :
    Observer<Boolean?> {
    private val fragment: MyMessageFragment = fragment
    override fun onChanged(bool: Boolean?) {
        val myAdapter = fragment.adapter as MyMessageFragment.MyAdapter
        myAdapter.selectMode = bool!!
        myAdapter.notifyDataSetChanged()
        fragment.view!!.findViewById<LinearLayout>(R.id.rlEdit).visibility =
            if (bool) View.VISIBLE else View.GONE
    }
}
