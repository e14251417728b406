/*
 * Loads a rewarded video ad through the ad SDK for one episode of the short-video activity. It
 * looks up the ad code id in the app config and marks the view model as submitting. It then hands
 * the load result to a RewardAdLoadListener built with the same activity, episode index and view.
 */
package app.ellatia.listener;

import android.content.Context;
import android.view.View;

import cn.zalvora.main.page.ellatia.ShortVideoActivity;
import cn.zalvora.main.page.ellatia.ShortVideoModel;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.welvovel.base.AppConfig;
import com.welvovel.base.BaseApp;
import com.welvovel.base.bean.AdvertisementBean;
import com.welvovel.base.bean.AppConfigBean;
import com.welvovel.base.bean.ShortVideoBean;

import java.util.Iterator;

import app.util.StringHelper;
import kotlin.jvm.internal.Intrinsics;

public final class RewardAdLoader {

    public final ShortVideoActivity activity;
    public final View view;
    public RewardAdLoader(ShortVideoActivity videoActivity, View view) {
        this.activity=videoActivity;
        this.view=view;
    }
    /*加载穿山甲广告*/
    public final void loadRewardAd(int type,int position) {
        ShortVideoActivity videoActivity=this.activity;
        int index = position;
        int defaultIndex = ShortVideoActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(videoActivity, "this$0");
        // Only type 1 does anything; any other value returns without loading or changing state.
        if (type == 1)
        {
            // 取第一个位置为 30 的广告，启用时才使用其代码位
            String codeId = "";
            AppConfigBean config = AppConfig.configBean;
                if (config != null)
            {
                Iterable adList = config.getAd_list();
                if (adList != null)
                {
                    Iterator iterator = adList.iterator();
                    while (true){
                        if (iterator.hasNext()){
                            Object element=iterator.next();
                            AdvertisementBean it = (AdvertisementBean)element;
                            // Only the first entry with position 30 is considered. If its status
                            // is not 1, the search still stops and codeId keeps its initial value.
                            if (30 == it.getPosition())
                            {
                                if (it.getStatus() == 1) {
                                    codeId = it.getTag();
                                }
                                break;
                            }
                        }else{
                            break;
                        }
                    }
                }
            }
            ((ShortVideoModel)videoActivity.getMViewModel()).getSubmitting().setValue(true);
            // The submitting flag was just set true before the request goes out, and nothing in
            // this method sets it back.
            RewardAdLoadListener  myRewardVideoAdListener=new RewardAdLoadListener(activity,index,view);
            ShortVideoBean shortVideoBean = videoActivity.shortVideoBean;
            // media_extra is a small JSON object carrying the series id and the episode nid, for
            // example {"vod_id":"12","nid":"3"}; index must be a valid position in episodes.
            String videoId = StringHelper.builderOf("{\"vod_id\":\"").append(shortVideoBean == null ? (Object)null : shortVideoBean.getVod_id()).append("\",\"nid\":\"").append(videoActivity.episodes.get(index).getNid()).append("\"}").toString();
            Intrinsics.checkNotNullParameter(myRewardVideoAdListener, "myRewardVideoAdListener");
            Intrinsics.checkNotNullParameter(videoId, "media_extra");
            TTAdNative nad = TTAdSdk.getAdManager().createAdNative((Context) videoActivity);
            // The mediation slot carries that JSON as its gromoreExtra object, along with a reward
            // amount of 3.
            MediationAdSlot slot = (new com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot.Builder()).setExtraObject("gromoreExtra", videoId).setRewardAmount(3).setRewardName("金币").build();
            // The user id comes from BaseApp.getUniCode(), and the code id comes from the config
            // lookup above.
            AdSlot adSlot = StringHelper.adSlotBuilder(codeId).setUserID(BaseApp.getUniCode()).setOrientation(1).setMediationAdSlot(slot).build();
            nad.loadRewardVideoAd(adSlot, (TTAdNative.RewardVideoAdListener)myRewardVideoAdListener);
        }
    }
}
