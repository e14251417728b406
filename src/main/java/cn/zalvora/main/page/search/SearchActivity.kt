/*
 * Runs a search screen: a pager with a hot/history page and a result page, plus a suggestion list
 * that temporarily replaces the pager while the user types. Launch extras choose the search type
 * and an optional first query, which initData records in history and searches at once. Edits
 * launch a suggestion coroutine unless suppressSearch is set, and the IME search action saves
 * history, starts the search and brings the pager back. Click handlers and observers receive this
 * activity itself. Pressing back on the result page resets it to the first page instead of closing
 * the screen.
 */
package cn.zalvora.main.page.search

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.search.HotSearchErrorHandler
import app.search.SearchBackClick
import app.search.SearchClearClick
import app.search.SearchHotCoroutine
import app.search.SearchListCoroutine
import app.search.SearchListErrorHandler
import app.search.SearchListObserver
import app.search.SearchSubmitClick
import app.search.SearchTextObserver
import cn.zalvora.main.R
import cn.zalvora.main.page.search.adapter.PopupWindowCommonAdapter
import com.welvovel.base.ui.BaseVmActivity
import com.welvovel.base.view.wiget.CommonTabAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welvovel.base.view.wiget.GestureForbidViewPager

class SearchActivity : BaseVmActivity<SearchViewModel>() {
    // views of activity_search
    private val iv_back: ImageView get() = findViewById(R.id.iv_back)
    /**
     * Each of these getters calls findViewById on every access; nothing is cached.
     */
    private val et_content: EditText get() = findViewById(R.id.et_content)
    private val remove_context: ImageView get() = findViewById(R.id.remove_context)
    private val tv_cancel: TextView get() = findViewById(R.id.tv_cancel)
    private val viewpager: GestureForbidViewPager get() = findViewById(R.id.viewpager)
    private val rcy_search: RecyclerView get() = findViewById(R.id.rcy_search)


    private var fragments: ArrayList<Fragment>? = null
    /**
     * Checked in onTextChanged and cleared in afterTextChanged, which runs right after it. Setting
     * it true before changing the text therefore skips suggestions for that one change only.
     */
    @JvmField var suppressSearch = false
    lateinit var mHotFragment: SearchHotFragment
    lateinit var mResultFragment: SearchResultFragment
    @JvmField var suggestAdapter: PopupWindowCommonAdapter? = null

    /**
     * The same list instance is passed to suggestAdapter in initView.
     */
    @JvmField val suggestions = ArrayList<String>()

    companion object {
        // Both extras are read later: type in initView and sea_data in initData.
        fun start(context: Context, type: Int, sea_data: String) {
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("sea_data", sea_data)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_search

    override fun viewModelClass(): Class<SearchViewModel> = SearchViewModel::class.java

    override fun getLightMode(): Boolean = true

    override fun initData() {
        // 自动加载历史记录 & 热搜
        mViewModel.refreshVideoHistory()
        mViewModel.launch({ SearchHotCoroutine(mViewModel) }, HotSearchErrorHandler(null) as suspend (Exception) -> Unit)

        val sea_data = intent.getStringExtra("sea_data")
        // TextUtils.isEmpty treats null as empty, so sea_data is non-null past this check and a
        // missing extra runs no search.
        if (!TextUtils.isEmpty(sea_data)) {
            mViewModel.addSearchHistory(sea_data!!)
            mViewModel.startSearch(sea_data)
        }
    }

    override fun initView() {
        // 类型
        val type = intent.getIntExtra("type", 1)
        mViewModel.searchType = type

        mHotFragment = SearchHotFragment()
        mResultFragment = SearchResultFragment()
        fragments = arrayListOf(mHotFragment, mResultFragment)

        viewpager.adapter = CommonTabAdapter(supportFragmentManager, fragments, null)
        // With two pages the limit is 2, so neither fragment is torn down while the other one is
        // shown.
        viewpager.offscreenPageLimit = fragments!!.size

        // 联想列表
        rcy_search.layoutManager = LinearLayoutManager(mContext)
        suggestAdapter = PopupWindowCommonAdapter(this@SearchActivity, suggestions)
        rcy_search.adapter = suggestAdapter

        // === 点击 ===
        tv_cancel.setOnClickListener(SearchSubmitClick(this))
        iv_back.setOnClickListener(SearchBackClick(this))
        remove_context.setOnClickListener(SearchClearClick(this))

        // 回车搜索
        et_content.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val content = et_content.text.toString()
                // Blank input still returns true, which consumes the key without running a search.
                if (content.isNotEmpty()) {
                    mViewModel.addSearchHistory(content)   // ⭐ 存历史
                    mViewModel.startSearch(content)
                    rcy_search.visibility = View.GONE
                    viewpager.visibility = View.VISIBLE
                }
                true
            } else false
        }

        // 联想
        et_content.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                suppressSearch = false
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any non-empty text starts a new lookup on each change while suppressSearch is
                // false.
                if (!TextUtils.isEmpty(s) && s != null) {
                    if (!suppressSearch) {
                        mViewModel.launch(
                            { SearchListCoroutine(mViewModel, s.toString()) },
                            SearchListErrorHandler(null) as suspend (Exception) -> Unit
                        )
                    }
                } else {
                    // Clearing the field hides the suggestion list and shows the pager again.
                    suppressSearch = false
                    rcy_search.visibility = View.GONE
                    viewpager.visibility = View.VISIBLE
                }
            }
        })
    }

    override fun observe() {
        super.observe()
        mViewModel.keyword.observe(this, SearchTextObserver(this))
        mViewModel.searchListBeans.observe(this, SearchListObserver(this))
    }

    override fun onBackPressed() {
        // Only the first page closes the activity; from the result page, back resets the view
        // model state and returns to page 0. The setText("") call then reaches onTextChanged with
        // empty text, which hides the suggestion list.
        if (viewpager.currentItem == 0) {
            finish()
        } else {
            mViewModel.resetState(true)
            viewpager.currentItem = 0
            tv_cancel.text = "搜索"
            et_content.setText("")
            suppressSearch = false
        }
    }
}
