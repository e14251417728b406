/*
 * Handles row taps on the follow list. In select mode a tap flips the checked flag of the item at
 * that position and recounts the checked items. Outside select mode it only reads the adapter's
 * item.
 */
package app.main.user.message

import android.view.View
import cn.zalvora.main.page.main.user.message.MessageFollowFragment
import com.chad.library.adapter.base.BaseQuickAdapter

class FollowItemClickListener(private val fragment: MessageFollowFragment) :
    BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        if ((fragment.adapter as MessageFollowFragment.MyAdapter).selectMode) {
            val vm = fragment.viewModel
            // The view model list is indexed by adapter position, so both lists must share order.
            val item = vm.items.value!![position]
            item.isChecked = !item.isChecked
            vm.updateCheckedCount()
        } else {
            val item = fragment.adapter.getItem(position)
        }
    }
}
