/*
 * Hosts the share screen: initView styles the header and wires the share button, initData asks
 * SpreadViewModel for share info keyed by BaseApp's uniCode, and observe hands the view model's
 * inviteData to SpreadInviteObserver. It inflates the same fragment_spread layout that
 * SpreadFragment uses.
 */
package cn.zalvora.main.page.main.spread

import android.widget.TextView
import app.main.spread.shareInfoCoroutine
import app.main.spread.ShareInfoSuspendLambda
import app.main.spread.SpreadInviteObserver
import app.main.spread.SpreadShareClickListener
import cn.zalvora.main.R
import com.welvovel.base.BaseApp
import com.welvovel.base.ui.BaseVmActivity

/**
 * 推广
 */
class SpreadActivity : BaseVmActivity<SpreadViewModel>() {
    companion object {
        const val defaultIndex = 0
    }

    override fun getLayoutId(): Int = R.layout.fragment_spread
    override fun getLp() = false
    override fun getLightMode() = true

    override fun initView() {
        setHeadTitleColor(R.color.white)
        setBackIsWhite(true)
        setHeadTitle("推广")

        // The listener is given this activity and is created once, when initView runs.
        findViewById<TextView>(R.id.tv_share)
                .setOnClickListener(SpreadShareClickListener(this))
    }


    override fun initData() {
        // The uniCode is read each time initData runs, and the lambda captures that value. The
        // second argument to launch is the Exception handler, ShareInfoSuspendLambda built with
        // null and cast to that suspend function type.
        val uniCode = BaseApp.getUniCode()
        // Fetches share info once per initData, keyed by BaseApp's uniCode; the result arrives
        // through inviteData, which observe() binds to SpreadInviteObserver.
        mViewModel.launch({ shareInfoCoroutine(mViewModel, uniCode) }, ShareInfoSuspendLambda(null) as suspend (Exception) -> Unit)
    }

    override fun observe() {
        mViewModel.inviteData
                .observe(this, SpreadInviteObserver(this))
    }

    /**
     * This must name the same class as the type parameter SpreadViewModel, because mViewModel is
     * typed as that class.
     */
    override fun viewModelClass(): Class<SpreadViewModel> = SpreadViewModel::class.java
}
