/*
 * Shows the share layout inside a fragment backed by MainViewModel. The share button goes to
 * SpreadFragmentShareClickListener, invite data goes to SpreadFragmentInviteObserver, and
 * lazyLoadData starts the share info fetch with BaseApp's uniCode.
 */
package cn.zalvora.main.page.main.spread

import android.widget.TextView
import app.main.spread.SpreadFragmentInviteObserver
import app.main.spread.SpreadFragmentShareClickListener
import app.main.support.ShareInfoContinuation
import app.main.support.ShareInfoFetcher
import cn.zalvora.main.R
import cn.zalvora.main.page.main.MainViewModel
import com.welvovel.base.BaseApp
import com.welvovel.base.ui.BaseVmFragment

/**
 * 推广
 *
 */
class SpreadFragment : BaseVmFragment<MainViewModel>() {
    companion object {
        const val defaultIndex = 0
    }

    override fun getLayoutId(): Int = R.layout.fragment_spread
    override fun initView() {
        setHeadTitle("推广")
        setHeadBackVisible(false)
        // view!! throws if the fragment has no view yet, so this line depends on initView running
        // after the view exists.
        view!!.findViewById<TextView>(R.id.tv_share)
                .setOnClickListener(SpreadFragmentShareClickListener(this))
    }

    override fun observe() {
        mViewModel.invite
                .observe(this, SpreadFragmentInviteObserver(this))
    }

    override fun lazyLoadData() {
        // super runs before the fetch, so the base class's lazy-load work comes first.
        super.lazyLoadData()
        val uniCode = BaseApp.getUniCode()
        // ShareInfoFetcher gets mViewModel and the uniCode. ShareInfoContinuation(null) is cast to
        // the Exception handler type that launch expects.
        mViewModel.launch({ ShareInfoFetcher(mViewModel, uniCode) }, ShareInfoContinuation(null) as suspend (Exception) -> Unit)
    }

    override fun viewModelClass(): Class<MainViewModel> = MainViewModel::class.java
}
