/*
 * Plays a feed ad before live playback and falls back to playing without it when the ad fails.
 * onFeedAdLoad takes the first returned ad, attaches an AdRenderListener and calls render(). On
 * render success, the activity's adView starts a countdown using the seconds from the configured
 * ad entry at position 3, a dislike callback is attached, and the ad view is moved into the
 * activity's ad container. Choosing a dislike option clears that container.
 */
package app.live

import android.view.View
import android.view.ViewGroup
import com.zalvora.video.live.LivePlayerActivity
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.welvovel.base.AppConfig
import com.blankj.utilcode.util.LogUtils

class LiveAdLoader(private val activity: LivePlayerActivity) : TTAdNative.FeedAdListener {
    override fun onError(code: Int, msg: String?) {
        LogUtils.e("msg--$msg  code${code}视频播放前")
        // Load errors and render failures both set playState to 4, which plays without the ad.
        LivePlayerActivity.viewModelOf(activity).playState.value = 4
    }

    override fun onFeedAdLoad(ads: MutableList<TTFeedAd>?) {
        // An empty list returns without touching playState, while a null list passes this check
        // and then does nothing because ad is null.
        if (ads?.isEmpty() == true) {
            LogUtils.e("获取的广告为null", "视频播放前")
            return
        }
        val ad = ads?.get(0)
        ad?.run {
            setExpressRenderListener(AdRenderListener(this));
            render()
        }
    }

    inner class AdRenderListener(private val ad: TTFeedAd) : MediationExpressRenderListener {
        override fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean) {
            val msg =AppConfig.configBean?.ad_list?.firstOrNull { it.position == 3 }
            // The countdown length is the seconds of the first ad_list entry whose position is 3,
            // and adFinishListener gets the countdown's end.
            activity.adView.startAd(msg?.seconds!!, activity.adFinishListener)
            ad.setDislikeCallback(activity,AdDislikeCallback())
            ad.adView?.run {
                //将广告视图添加到容器中
                if (parent != null) {
                    // A view can have only one parent, and ViewGroup.addView throws if the child
                    // is still attached elsewhere, so it is detached first.
                    val viewGroup = parent as ViewGroup
                    viewGroup.removeView(this)
                }
                activity.adView.getADViewGroup().addView(this)
            }
        }

        override fun onRenderFail(view: View?, msg: String?, code: Int) {
            LivePlayerActivity.viewModelOf(activity).playState.value = 4

        }

        override fun onAdClick() {}

        override fun onAdShow() {}
        inner class AdDislikeCallback : TTAdDislike.DislikeInteractionCallback{
            override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                // Removes everything in the ad container, not only this ad's view.
                activity.adView.getADViewGroup().removeAllViews()
            }
            override fun onCancel() {}
            override fun onShow() {}
        }
    }
}
