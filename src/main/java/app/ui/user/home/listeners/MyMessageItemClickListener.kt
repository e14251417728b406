/*
 * Handles taps on message list rows in two modes. While the adapter is in select mode, a tap flips
 * the row's checked state and recounts the selection. Otherwise the tap opens
 * MessageDetailsActivity with the row's id, title, content and formatted time as extras.
 */
package app.ui.user.home.listeners

import android.content.Intent
import android.view.View
import app.date.DateUtils
import cn.zalvora.main.page.main.user.message.SystemMessageViewModel
import cn.zalvora.main.page.main.user.user_home.MessageDetailsActivity
import cn.zalvora.main.page.main.user.user_home.MyMessageFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welvovel.base.bean.SystemMessageBean

class MyMessageItemClickListener(fragment: MyMessageFragment) :
    BaseQuickAdapter.OnItemClickListener {
    private val fragment: MyMessageFragment = fragment
    override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
        if ((fragment.adapter as MyMessageFragment.MyAdapter).selectMode) {
            val viewModel = fragment.viewModel as SystemMessageViewModel
            // Reads the row from the view model's items while navigation below reads it from the
            // adapter, so both lists must share positions.
            val systemMessageBean = viewModel.items.value!![i]
            systemMessageBean.isChecked = !systemMessageBean.isChecked
            viewModel.updateCheckedCount()
            // Returning here stops a tap in select mode from also opening the details screen.
            return
        }
        val intent: Intent = Intent(fragment.mContext, MessageDetailsActivity::class.java)
        val systemMessageBean: SystemMessageBean? =
            fragment.adapter?.getItem(i)
        intent.putExtra("id", systemMessageBean?.id)
        intent.putExtra("title", systemMessageBean?.title)
        intent.putExtra("content", systemMessageBean?.content)
        intent.putExtra(
            "time", DateUtils.formatTime(
                systemMessageBean!!.add_time.toLong() * 1000, "yyyy-MM-dd HH:mm"
            )
        )
        fragment.startActivity(intent)
    }
}
