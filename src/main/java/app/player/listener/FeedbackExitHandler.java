/*
 * PromptDialog.Callback2 for the player activity. Both of its choices end by finishing the
 * activity. onCancel only finishes it. enter first opens the login page when AppConfig.loginData
 * is null; otherwise it opens a feedback activity prefilled with the current play title, the video
 * id, type 0 and a fixed feedback title.
 */
package app.player.listener;

import android.content.Intent;

import com.zalvora.video.PlayerActivity;
import com.welvovel.base.AppConfig;
import com.welvovel.base.BaseApp;

import app.util.StringHelper;
import kotlin.jvm.internal.Intrinsics;

public final class FeedbackExitHandler implements PromptDialog.Callback2 {

    public final PlayerActivity activity;

    public FeedbackExitHandler(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final void onCancel() {
        this.activity.finish();
    }

    @Override
    public final void enter() {
        PlayerActivity playerActivity = this.activity;
        boolean loggedIn = AppConfig.loginData != null;
        if (!loggedIn) {
            // not logged in: open the login page first
            Intent intent = new Intent();
            StringHelper.setClassExtraFlags(intent, "cn.zalvora.main.page.login.LoginActivity", "isPlay", true, 268435456)
                    .startActivity(intent);
        } else {
            // The result of this first call is discarded; the title actually used is read again on
            // the next line.
            PlayerActivity.viewModelOf(playerActivity).getPlayTitle();
            String playTitle = PlayerActivity.viewModelOf(playerActivity).getPlayTitle();
            String str = PlayerActivity.viewModelOf(playerActivity).videoId;
            // videoId must be set by now, because checkNotNull throws a NullPointerException when
            // it is null.
            Intrinsics.checkNotNull(str);
            Intrinsics.checkNotNullParameter(playTitle, "name");
            Intrinsics.checkNotNullParameter("内容错误", "feed_title");
            Intrinsics.checkNotNullParameter(str, "void");
            Intent intent = new Intent();
            // The intent is started from the application instance rather than the activity, and
            // carries 268435456 (Intent.FLAG_ACTIVITY_NEW_TASK), which Android requires when
            // starting from a non-Activity context.
            intent.setClassName(BaseApp.getInstance(), "cn.zalvora.main.page.feedback.FeedbackActivity");
            intent.putExtra("name", playTitle);
            intent.putExtra("type", 0);
            intent.putExtra("void", str);
            intent.putExtra("feed_title", "内容错误");
            intent.setFlags(268435456);
            BaseApp.getInstance().startActivity(intent);
        }
        // This runs after either branch, so the player closes whether the login page or the
        // feedback page was opened.
        playerActivity.finish();
    }
}
