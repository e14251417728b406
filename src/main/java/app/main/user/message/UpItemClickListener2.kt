/*
 * Handles row taps on the up list. Only in select mode does a tap flip the checked flag of the
 * item at that position and recount the checked items; outside select mode a tap does nothing.
 */
package app.main.user.message

import android.view.View
import cn.zalvora.main.page.main.user.message.MessageUpFragment
import com.chad.library.adapter.base.BaseQuickAdapter

class UpItemClickListener2(private val fragment: MessageUpFragment) :
    BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        if ((fragment.adapter as MessageUpFragment.MyAdapter).selectMode) {
            val vm = fragment.viewModel
            // The view model list is indexed by adapter position, so both lists must share order.
            val item = vm.items.value!![position]
            item.isChecked = !item.isChecked
            vm.updateCheckedCount()
        }
    }
}
