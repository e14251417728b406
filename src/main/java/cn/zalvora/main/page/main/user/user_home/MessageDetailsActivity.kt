/*
 * Shows one message's details: its title, content and time come from the launching intent's string
 * extras and fill three text views. The view model's launch then runs a step built from the
 * message id.
 */
package cn.zalvora.main.page.main.user.user_home

import android.widget.TextView
import app.ui.user.home.listeners.MessageDetailsInitLambda
import app.ui.user.home.listeners.MessageDetailsInitShow
import cn.zalvora.main.R
import com.welvovel.base.ui.BaseVmActivity

class MessageDetailsActivity : BaseVmActivity<MessageDetailsViewModel>() {
    override fun getLayoutId(): Int = R.layout.activity_message_details
    override fun getLightMode(): Boolean = true

    override fun initData() {

    }

    override fun initView() {
        setBackIsWhite(false)
        setHeadTitle("消息详情")
        setHeadTitleColor(R.color.black)
        findViewById<TextView>(R.id.tv_msg_title).text = intent.getStringExtra("title")
        findViewById<TextView>(R.id.tv_msg_content).text = intent.getStringExtra("content")
        findViewById<TextView>(R.id.tv_msg_time).text = intent.getStringExtra("time")

        // The id extra falls back to 0 when it is absent. The handler from
        // MessageDetailsInitLambda goes in as launch's second argument.
        mViewModel.launch({ MessageDetailsInitShow(mViewModel, intent.getIntExtra("id", 0)) }, MessageDetailsInitLambda(mViewModel))

    }

    override fun viewModelClass(): Class<MessageDetailsViewModel> {
        return MessageDetailsViewModel::class.java
    }

}
