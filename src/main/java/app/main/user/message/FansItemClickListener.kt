/*
 * Handles a tap on a fan row. In selectMode the item's checked flag flips and the checked count is
 * updated for the delete dialog. Otherwise it opens UserHomeActivity for that fan's user_id.
 */
package app.main.user.message

import android.view.View
import cn.zalvora.main.page.main.user.message.MessageFansFragment
import cn.zalvora.main.page.main.user.user_home.UserHomeActivity
import com.chad.library.adapter.base.BaseQuickAdapter

class FansItemClickListener(private val fragment: MessageFansFragment) :
    BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val fragmentAdapter = fragment.adapter as MessageFansFragment.MyAdapter
        if (fragmentAdapter.selectMode) {
            val viewModel = fragment.viewModel
            // position indexes items directly, so it relies on the adapter's row order matching
            // that list.
            val bean = viewModel.items.value!![position]
            bean.isChecked = !bean.isChecked
            viewModel.updateCheckedCount()
        } else {
            val messageBean = fragmentAdapter.getItem(position);
            UserHomeActivity.start(fragment.mContext, messageBean!!.user_id)
        }
    }
}
