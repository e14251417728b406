/*
 * Runs the app's main screen. A bottom RadioGroup swaps five reused tab instances in and out of
 * one container, and startup reads AppConfig.configBean to schedule a full-screen video ad, a
 * delayed screen-ad dialog and an optional notice dialog. One Handler carries the delayed tasks
 * and is cleared in onDestroy. AdTimerTask and onStart share the flags adTimerFinished, adShown
 * and inForeground, so an ad whose delay ends while the screen is stopped is shown at the next
 * start instead. Back press opens a quit dialog that may load a feed ad, and version checking
 * starts in initData, with results arriving through countLiveData.
 */
package cn.zalvora.main.page.main

import android.app.Dialog
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import cn.zalvora.main.R
import cn.zalvora.main.page.main.home.HomeFragment
import cn.zalvora.main.page.main.user.UserFragment
import cn.zalvora.main.page.ellatia.EllatiaFragment
import cn.zalvora.main.page.ranking.RankingActivity
import cn.zalvora.main.page.videos.VideoAllFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.welvovel.base.AppConfig
import com.welvovel.base.ui.AbsFragment
import com.welvovel.base.ui.BaseVmActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import app.main.support.AdClickListener
import app.main.support.DismissClickListener
import app.main.support.DismissDialogListener
import app.main.support.ExitClickListener
import app.main.support.NativeAdListener
import app.main.support.NoticeDialog
import app.main.support.UpdateObserver
import app.main.support.UpdateToNewAppDialog
import app.ellatia.listener.AppInfo
import app.common.DisplayUtils
import app.ad.FullScreenAdListener

class MainActivity : BaseVmActivity<MainViewModel>() {
    companion object {
        const val defaultTabIndex = 0
    }

    override fun viewModelClass() = MainViewModel::class.java
    override fun getLayoutId() = R.layout.activity_main
    override fun getLightMode() = true

    override fun initData() {
        // The version name gets a "v" prefix, so "1.2.0" is sent as "v1.2.0".
        mViewModel.checkVersion("v${AppInfo.getVersionName()}", "1")
    }

    /**
     * Holds the tab that switchFragment last showed, so the next switch can hide it.
     */
    var currentFragment: AbsFragment? = null
    /**
     * Set when AdTimerTask runs; onStart reads it to show an ad whose delay ended while the screen
     * was in the background.
     */
    var adTimerFinished = false
    var adShown = false
    var adTimerTask: AdTimerTask? = null
    var inForeground = false
    /**
     * When true, every onResume reopens the update dialog for the current appUpdate value.
     */
    @JvmField
    var pendingPopup = false

    /**
     * Each tab keeps one instance, and switchFragment shows and hides it rather than replacing it,
     * so the tab's state survives switching.
     */
    var homeFragment = HomeFragment()
    var videoFragment = VideoAllFragment()
    var rankingActivity = RankingActivity()
    var userFragment = UserFragment()
    var ellatiaFragment = EllatiaFragment()
    var adEnabled = true
    /**
     * Carries AdTimerTask and ScreenAdTask; onDestroy removes all of its callbacks and messages.
     */
    var handler = Handler()
    @JvmField
    val feedAds = ArrayList<TTFeedAd>()
    override fun initView() {
        // currentFragment is still null here, so nothing is hidden on the first switch.
        switchFragment(homeFragment)

        findViewById<RadioGroup>(R.id.rg_navi).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_home -> {
                    switchFragment(homeFragment)
                }
                R.id.rb_spread -> {
                    switchFragment(ellatiaFragment)
                }
                R.id.rb_found -> {
                    switchFragment(videoFragment)
                }
                R.id.rb_rank -> {
                    switchFragment(rankingActivity)
                }
                R.id.rb_user -> {
                    switchFragment(userFragment)
                }

            }
            // Runs after every checked change, including ids that match no tab.
            mViewModel.closeConPlayHis()

        }

        // With seconds = 5 the timer is posted for 5000 ms. Zero or less shows the ad at once
        // without setting adShown. A missing position-2 entry schedules nothing.
        val ad2 = AppConfig.configBean?.ad_list?.firstOrNull { it.position == 2 }
        inForeground = true
        ad2?.apply {
            if (seconds > 0) {
                adTimerTask = AdTimerTask(this@MainActivity)
                handler.postDelayed(adTimerTask!!, (seconds * 1000).toLong())
            } else {
                showAd()
            }
        }

        if (AppConfig.configBean?.screen_ad?.status == 1) {
            // With out_seconds = 3 the dialog appears after 3000 ms; out_seconds is
            // force-unwrapped once status is 1.
            handler.postDelayed(ScreenAdTask(this@MainActivity), (AppConfig.configBean?.screen_ad?.out_seconds!! * 1000).toLong())
        }

        if (AppConfig.configBean?.notice_status == 1) {
            val dialog5 = NoticeDialog(this, AppConfig.configBean!!.notice_content, AppConfig.configBean!!.notice_title)
            dialog5.show()
        }
        // Each "network" event carrying true calls hostGet, unless the config is already loaded.
        LiveEventBus.get("network", Boolean::class.javaObjectType)
            .observe(this, Observer<Boolean> {
                if (it && !AppConfig.configLoaded) {
                    mViewModel.hostGet()
                }
            })
    }

    override fun observe() {
        super.observe()
        // UpdateObserver gets both the view model and this activity to react to countLiveData
        // changes.
        mViewModel.countLiveData.observe(this, UpdateObserver(mViewModel, this))
    }

    /**
     * super is not called, so Back never closes the screen directly; only the tv_Quit listener
     * leads out.
     */
    override fun onBackPressed() {
        val dialog = Dialog(this, R.style.CenterDialogStyle)
        val view = View.inflate(this, R.layout.dialog_quit, null)
        val expressContainer: FrameLayout = view.findViewById(R.id.tt_ad_view)
        // Takes the tag of the position-13 entry only when its status is 1; a missing entry or any
        // other status gives an empty tag and skips the feed ad.
        val tag = AppConfig.configBean?.ad_list?.firstOrNull { it.position == 13 }?.let {
            if (it.status == 1) it.tag.orEmpty() else ""
        }.orEmpty()
        if (!TextUtils.isEmpty(tag)) {
            // On a 360 dp wide screen this gives 300 dp. That value is converted to px for the
            // image size and passed unchanged as the express width, with a height of 0.
            val screenWidthDp = DisplayUtils.getScreenWidthDp(this) - 60f
            TTAdSdk.getAdManager().createAdNative(this)
                .loadFeedAd(
                    AdSlot.Builder()
                        .setCodeId(tag)
                        .setImageAcceptedSize(DisplayUtils.dp2px(this, screenWidthDp), 0)
                        .setExpressViewAcceptedSize(screenWidthDp, 0f)
                        .setAdCount(1)
                        .build(), NativeAdListener(this, expressContainer)
                )
        }

        view.findViewById<View>(R.id.tv_Quit).setOnClickListener(ExitClickListener(dialog, this))
        view.findViewById<View>(R.id.cancel).setOnClickListener(DismissDialogListener(dialog))
        // The same full-width, wrap-height attributes are set on the window and passed to
        // addContentView.
        val attributes = dialog.window!!.attributes.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        dialog.window!!.attributes = attributes
        dialog.window!!.setGravity(Gravity.CENTER)
        dialog.addContentView(view, attributes)
        dialog.show()
    }

    override fun onResume() {
        super.onResume()
        if (pendingPopup) {
            // Nothing is shown if appUpdate holds no value yet.
            mViewModel.appUpdate.value?.apply {
                UpdateToNewAppDialog(this@MainActivity, this).show()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        inForeground = true
        // adShown stops a second display when AdTimerTask has already shown the ad in the
        // foreground.
        if (adTimerFinished && !adShown) {
            adShown = true
            showAd()
        }
    }

    fun showAd() {
        // Empty when the position-2 entry is missing or its status is not 1, in which case no ad
        // is requested.
        val codeId = AppConfig.configBean?.ad_list?.firstOrNull { it.position == 2 }?.let {
            if (it.status == 1) it.tag.orEmpty() else ""
        }.orEmpty()

        if (TextUtils.isEmpty(codeId)) {
            return
        }

        val mTTAdNative = TTAdSdk.getAdManager().createAdNative(this)
        // Repeats the lookup above, so it yields the same codeId.
        val adSlot = AdSlot.Builder().setCodeId(
            AppConfig.configBean?.ad_list?.firstOrNull { it.position == 2 }?.let {
                if (it.status == 1) it.tag.orEmpty() else ""
            }.orEmpty()
        )
            .setOrientation(TTAdConstant.VERTICAL)
            .setUserID("user123")
            .build()
        mTTAdNative.loadFullScreenVideoAd(
            adSlot,
            FullScreenAdListener(this)
        )
    }

    /**
     * The first call for a fragment adds it to R.id.frameLayout, and later calls only show it. The
     * previous tab is hidden in the same transaction. commitNowAllowingStateLoss applies the
     * change at once, even after state has been saved.
     */
    fun switchFragment(fragment: AbsFragment) {
        val transaction = supportFragmentManager.beginTransaction()
        if (fragment.isAdded) {
            transaction.show(fragment)
        } else {
            transaction.add(R.id.frameLayout, fragment)
        }
        currentFragment?.let {
            transaction.hide(it)
        }
        transaction.commitNowAllowingStateLoss()
        currentFragment = fragment
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending ad tasks from running after the activity is destroyed.
        handler.removeCallbacksAndMessages(null)
        feedAds.forEach {
            it.destroy()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A missing extra defaults to false, so only an explicit "exit" = true finishes the
        // screen.
        if (intent?.getBooleanExtra("exit", false) == true) {
            finish()
        }
    }


    override fun onStop() {
        super.onStop()
        // Lets AdTimerTask see that the screen is in the background and leave the ad to onStart.
        inForeground = false
    }

    /**
     * Runs once after the configured delay and always marks the timer finished. The ad is shown
     * right away only when ads are enabled and the screen is in the foreground; otherwise onStart
     * may show it later.
     */
    class AdTimerTask(val mainActivity: MainActivity) : Runnable {

        override fun run() {
            mainActivity.apply {
                adTimerFinished = true
                if (adEnabled && inForeground) {
                    adShown = true
                    showAd()
                }
                handler.removeCallbacks(adTimerTask!!)
            }
        }
    }

    /**
     * Builds the screen-ad dialog from screen_ad's image, title and button text. If screen_ad is
     * null, the dialog still opens with the layout's own contents, and close_ad dismisses it.
     */
    class ScreenAdTask(val mainActivity: MainActivity) : Runnable {

        override fun run() {
            mainActivity.apply {
                val dialog4 = Dialog(this, R.style.CenterDialogStyle)
                val view = View.inflate(this, R.layout.dialog_home_ad, null)
                val iv = view.findViewById<ImageView>(R.id.iv_content)
                val title = view.findViewById<TextView>(R.id.tv_content)
                val button = view.findViewById<TextView>(R.id.tv_submit)
                view.findViewById<TextView>(R.id.close_ad).setOnClickListener(DismissClickListener(dialog4))
                AppConfig.configBean?.screen_ad?.apply {
                    val context = mContext!!
                    val adImg = this@apply.ad_img
                    // The image is loaded only for a non-empty URL; DiskCacheStrategy.RESOURCE
                    // caches the decoded result on disk.
                    if (!adImg.isNullOrEmpty()) {
                        Glide.with(context).load(adImg).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(iv)
                    }
                    title.text = this@apply.title
                    button.text = this@apply.button
                    // AdClickListener receives the screen_ad config and the activity to handle the
                    // button tap.
                    button.setOnClickListener(AdClickListener(this, mainActivity))

                }

                val attributes = dialog4.window!!.attributes.apply {
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    height = WindowManager.LayoutParams.WRAP_CONTENT
                }
                dialog4.window!!.attributes = attributes
                dialog4.window!!.setGravity(Gravity.CENTER)
                dialog4.addContentView(view, attributes)
                dialog4.show()
            }
        }
    }

}
