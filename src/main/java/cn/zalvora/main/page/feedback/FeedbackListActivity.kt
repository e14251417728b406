/*
 * Shows the user's feedback records as a paged list with pull-to-refresh and load-more. The
 * refresh listener sets page and then calls initData. initData passes that page to
 * GbookListCoroutine through the view model's launch, with GbookListCoroutine2 for the failure
 * path. Results come back on listLiveData and go to FeedbackListObserver. dataList is the same
 * list instance handed to MyAdapter, so its entries are what the recycler draws.
 */
package cn.zalvora.main.page.feedback

import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feedback.load.FeedbackListObserver
import app.feedback.load.GbookListCoroutine
import app.feedback.load.GbookListCoroutine2
import cn.zalvora.main.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvovel.base.AppConfig
import com.welvovel.base.bean.FeedbackListBean
import com.welvovel.base.ui.BaseVmActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class FeedbackListActivity : BaseVmActivity<FeedbackViewModel>() {
    // views of activity_feedback_list
    private val refreshLayout: SmartRefreshLayout get() = findViewById(R.id.refreshLayout)
    private val recycler: RecyclerView get() = findViewById(R.id.recycler)


    @JvmField val dataList = ArrayList<FeedbackListBean.ListBean>()
    @JvmField val adapter = MyAdapter(dataList)
    /**
     * Page to request: starts at 1, goes back to 1 on refresh and rises by one on each load-more.
     */
    @JvmField var page = 1
    @JvmField var firstPage = 1

    override fun getLayoutId() = R.layout.activity_feedback_list
    override fun getLightMode(): Boolean = true
    override fun viewModelClass(): Class<FeedbackViewModel> = FeedbackViewModel::class.java

    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun initData() {
        // page is read when both coroutine objects are built, so callers must update page before
        // calling this.
        mViewModel.launch({ GbookListCoroutine(page, mViewModel)() }, GbookListCoroutine2(page, mViewModel, null) as suspend (Exception) -> Unit)
    }

    override fun initView() {
        setHeadTitle("记录")
        setHeadTitleColor(R.color.text_color)
        setBackIsWhite(false)
        // Clears message_num when the list is opened; nothing happens if AppConfig.configBean is null.
        AppConfig.configBean?.let { it.message_num = 0 }

        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                // A refresh restarts from page 1, so load-more is switched back on for the fresh
                // list.
                refreshLayout.setEnableLoadMore(true)
                initData()
            }
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Raised before initData so the request asks for the following page, e.g. going
                // from 1 to 2.
                page++
                initData()
            }
        })

        recycler.layoutManager = LinearLayoutManager(mContext)
        recycler.adapter = adapter
    }

    override fun observe() {
        super.observe()
        mViewModel.listLiveData.observe(this, FeedbackListObserver(this))
    }


    class MyAdapter(list: ArrayList<FeedbackListBean.ListBean>) :
        BaseQuickAdapter<FeedbackListBean.ListBean, BaseViewHolder>(R.layout.item_feedback, list) {

        // Labels indexed by the feedback's type_id
        var typeLabels = arrayListOf("内容错误", "声音画面不一致", "播放卡顿", "在线视频无法播放", "下载失败", "下载视频无法播放", "留言求片", "其他")

        override fun convert(helper: BaseViewHolder, item: FeedbackListBean.ListBean) {
            helper.setText(R.id.tv_content, item.content)
            helper.setText(R.id.tv_time, item.add_time)
            // type_id picks a label by position, e.g. 6 gives 留言求片, while 8 or more runs past the
            // eight labels and gets 内容报错.
            val type = if (item.type_id < typeLabels.size) typeLabels[item.type_id] else "内容报错"
            helper.setText(R.id.tv_type, type)
            // Here setGone's second argument means visible, so ll_hf shows only for a non-empty
            // reply; isEmpty also counts null as empty.
            if (TextUtils.isEmpty(item.reply)) {
                helper.setGone(R.id.ll_hf, false)
            } else {
                helper.setGone(R.id.ll_hf, true)
                helper.setText(R.id.tvHf_content, item.reply)
                helper.setText(R.id.tvHf_time, item.reply_time)
            }
        }
    }
}
