/*
 * Observes a list of DanmuBean and rebuilds the player activity's bullet-comment overlay. It
 * empties the stored list and the visible set, then adds each item again with its content and
 * time.
 */
package app.player.listener;

import androidx.lifecycle.Observer;

import com.zalvora.video.PlayerActivity;
import com.zalvora.video.normal.AvVideoView;
import com.welvovel.base.bean.DanmuBean;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * 弹幕数据观察者---弹幕初始化
 */
public final class DanmuObserver implements Observer {
    public final PlayerActivity activity;

    public DanmuObserver(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final void onChanged(Object object) {
        PlayerActivity this$0 = this.activity;
        int currentlyPlayingIndex = PlayerActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        // videoView must be set before the observer fires; otherwise the uninitialized-property
        // exception is thrown.
        AvVideoView avVideoView = this$0.videoView;
        if (avVideoView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("videoView");
            throw null;
        }
        List comList = (List) object;

        // 重置弹幕
        avVideoView.danmakuList.clear();
        avVideoView.danmakuView.getCurrentVisibleDanmakus().clear();

        // Both lists were emptied first, so the new list replaces what was shown instead of adding
        // to it, and an empty list leaves no bullet comments. Items are added in list order, each
        // with false as the second argument.
        for (int i = 0; i < comList.size(); i++) {
            avVideoView.addDanmaku(((DanmuBean) comList.get(i)).getContent(), false, ((DanmuBean) comList.get(i)).getV_time());
        }
    }
}
