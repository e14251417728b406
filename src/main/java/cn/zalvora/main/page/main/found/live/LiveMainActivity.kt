/*
 * Shows live content as swipeable tabs. initData asks the view model for tab definitions, and
 * observe passes each emitted list to fillTab. fillTab builds one LiveMainFragment per tab and
 * binds a ViewPager and TabLayout to them.
 */
package cn.zalvora.main.page.main.found.live

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import cn.zalvora.main.R

import com.welvovel.base.bean.LiveTabBean
import com.welvovel.base.ui.BaseVmActivity
import com.welvovel.base.view.wiget.CommonTabAdapter

import com.google.android.material.tabs.TabLayout

class LiveMainActivity : BaseVmActivity<LiveMainViewModel>() {
    override fun getLayoutId() = R.layout.activity_live_main
    override fun getLightMode() = true

    var mList: MutableList<Fragment> = ArrayList()
    var mTitle: MutableList<String> = ArrayList()

    override fun initData() {
        mViewModel.getLiveTabs()

    }

    override fun initView() {
        findViewById<View>(R.id.iv_back).setOnClickListener { onBackPressed() }

    }

    /**
     * mTitle and mList are appended to in step, so index i of each describes the same tab. A later
     * emission adds to the earlier entries rather than replacing them.
     */
    fun fillTab(tablist: List<LiveTabBean>) {
        tablist.forEach {
            mTitle.add(it.type_name)
            mList.add(LiveMainFragment.Companion.newInstance(it.content))
        }
        val adapter = CommonTabAdapter(supportFragmentManager,
            mList, mTitle.toTypedArray())
        findViewById<ViewPager>(R.id.viewpager).adapter = adapter
        findViewById<TabLayout>(R.id.tablayout).setupWithViewPager(findViewById<ViewPager>(R.id.viewpager))
    }

    override fun observe() {
        super.observe()
        mViewModel.tabBean.observe(this, Observer {
            fillTab(it)
        })
    }

    override fun viewModelClass(): Class<LiveMainViewModel> {
        return LiveMainViewModel::class.java
    }
}
