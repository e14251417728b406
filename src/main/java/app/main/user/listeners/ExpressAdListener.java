/*
 * Receives feed ad results for the user fragment. Each loaded ad is appended to the fragment's
 * feedAds list, and the first is rendered into the express ad container. Empty results and load
 * errors are only logged.
 */
package app.main.user.listeners;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.user.UserFragment;

import com.blankj.utilcode.util.LogUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import common.ads.feed.AdRenderListener;

import java.util.List;

public final class ExpressAdListener implements TTAdNative.FeedAdListener {
    public final UserFragment userFragment;

    @Override
    public void onFeedAdLoad(List<TTFeedAd> list) {
        // An empty list skips this block and reaches the log call below.
        if (!list.isEmpty() && list.size() != 0) {
            // The whole batch is kept in the fragment, although only the first ad is rendered
            // here.
            userFragment.feedAds.addAll(list);
            TTFeedAd ad = list.get(0);
            View view = userFragment.getView();
            View view1 = null;
            // Render the first ad only while the container is still in the view tree.
            if ((view == null ? null : view.findViewById(R.id.express_ad_container)) != null) {
                FragmentActivity activity = userFragment.getActivity();
                View view2 = userFragment.getView();
                FrameLayout layout = (FrameLayout) (view2 != null ? view2.findViewById(R.id.express_ad_container)
                        : view1);
                // The listener is set before render() is called and receives the ad, the host
                // activity and the container.
                ad.setExpressRenderListener(new AdRenderListener(ad, activity, layout));
                ad.render();
            }
            return;
        }
        LogUtils.e("获取的广告为null", "个人中心");
    }

    public ExpressAdListener(UserFragment userFragment) {
        this.userFragment = userFragment;
    }

    @Override
    public void onError(int code, String message) {
        // Failures are logged with the code and message from the callback; there is no retry and
        // nothing is shown to the user.
        LogUtils.e("msg--" + message + "  code" + code + "个人中心");
    }
}
