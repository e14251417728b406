/*
 * Handles a tap on a row of the comment list. In selection mode the tapped item's checked state
 * flips and the view model recounts checked items, which the delete dialog's listener then reads.
 */
package app.main.user.message

import android.view.View
import cn.zalvora.main.page.main.user.message.MessageCommentFragment
import cn.zalvora.main.page.main.user.message.MessageCommentViewModel
import com.chad.library.adapter.base.BaseQuickAdapter

class CommentItemClickListener2(private val fragment: MessageCommentFragment) :
    BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val fragmentAdapter = fragment.adapter as MessageCommentFragment.MyAdapter
        if (fragmentAdapter.selectable) {
            val commentViewModel: MessageCommentViewModel =
                fragment.viewModel as MessageCommentViewModel
            // Index i goes straight into items, so it expects adapter positions to match that
            // list.
            val bean = commentViewModel.items.value!![i]
            bean.isChecked = !bean.isChecked
            commentViewModel.updateCheckedCount()
        } else {
            val messageBean = fragmentAdapter.getItem(i)
        }
    }
}
