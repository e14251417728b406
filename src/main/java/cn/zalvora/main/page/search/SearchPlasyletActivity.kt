/*
 * Hosts the search screen: a text field, back, cancel and clear buttons, and a two-page pager.
 * Page 0 is the hot-search fragment and page 1 is the result fragment, and all of them share one
 * SearchViewModel. initData asks the view model for search history and launches a recommendation
 * coroutine with its own error handler. Pressing the search key with non-empty text records the
 * text in history, starts the search and reveals the pager, while keyword changes go to
 * PlasyletSearchObserver. Back on page 0 closes the screen; back on any other page resets the view
 * model, returns to page 0 and empties the field.
 */
package cn.zalvora.main.page.search

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import app.search.BackClickListener
import app.search.ClearInputClickListener
import app.search.PlasyletSearchObserver
import app.search.SearchShortRecommendCoroutine
import app.search.SearchSubmitClickListener
import app.search.ShortRecommendErrorHandler
import cn.zalvora.main.R
import com.welvovel.base.ui.BaseVmActivity
import com.welvovel.base.view.wiget.CommonTabAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.welvovel.base.view.wiget.GestureForbidViewPager

class SearchPlasyletActivity : BaseVmActivity<SearchViewModel>() {
    // views of activity_search_plasylet
    private val iv_back: ImageView get() = findViewById(R.id.iv_back)
    /**
     * Each view property has a custom getter, so every read calls findViewById again instead of
     * caching the view.
     */
    private val et_content: EditText get() = findViewById(R.id.et_content)
    private val remove_context: ImageView get() = findViewById(R.id.remove_context)
    private val tv_cancel: TextView get() = findViewById(R.id.tv_cancel)
    private val viewpager: GestureForbidViewPager get() = findViewById(R.id.viewpager)


    var fragments: ArrayList<Fragment>? = null
    lateinit var mHotFragment: SearchHotPlasyletFragment
    lateinit var mResultFragment: SearchResultPlasyletFragment
    companion object{
        const val defaultValue = 0
    }

    override fun getLayoutId(): Int = R.layout.activity_search_plasylet

    override fun getLightMode(): Boolean = true

    override fun initData() {
        mViewModel.refreshPlasyletHistory()
        mViewModel.launch(
            { SearchShortRecommendCoroutine(mViewModel) },
            ShortRecommendErrorHandler(null) as suspend (Exception) -> Unit
        )
    }


    override fun initView() {
        mHotFragment = SearchHotPlasyletFragment()
        mResultFragment = SearchResultPlasyletFragment()
        fragments = arrayListOf<Fragment>(mHotFragment, mResultFragment)

        viewpager.adapter = CommonTabAdapter(supportFragmentManager, fragments, null)
        // The limit equals the fragment count, which is two here, so each page stays within the
        // pager's retained range while the other is shown.
        viewpager.offscreenPageLimit = fragments!!.size

        iv_back.setOnClickListener(BackClickListener(this))
        tv_cancel.setOnClickListener(SearchSubmitClickListener(this))
        remove_context.setOnClickListener(ClearInputClickListener(this))

        // Every search-key action returns true and is consumed, even when the text is empty and
        // nothing else happens. Other actions return false so default handling goes on. This
        // handler never changes the pager's current page.
        et_content.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val inputText = et_content.text.toString()
                if (inputText.isNotEmpty()) {
                    mViewModel.addPlasyletHistory(inputText)
                    mViewModel.startPlasyletSearch(inputText)
                    viewpager.visibility= View.VISIBLE
                }
                true
            } else {
                false
            }
        }

    }

    override fun onBackPressed() {
        if (viewpager.currentItem == 0) {
            finish()
        } else {
            mViewModel.resetState(true)
            viewpager.currentItem = 0
            et_content.setText("")
        }
    }

    override fun observe() {
        super.observe()
        mViewModel.keyword.observe(
            this,
            PlasyletSearchObserver(this)
        )
    }

    override fun viewModelClass(): Class<SearchViewModel> {
        return SearchViewModel::class.java
    }

}
