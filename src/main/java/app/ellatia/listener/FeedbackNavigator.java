/*
 * Handles the two buttons of a PromptDialog shown by ShortVideoActivity. enter sends the user to
 * login when there is no login data, and otherwise to the feedback screen with the drama's name
 * and id. onCancel only closes the screen, and both paths finish the activity.
 */
package app.ellatia.listener;

import android.content.Intent;

import cn.zalvora.main.page.ellatia.ShortVideoActivity;

import com.welvovel.base.AppConfig;
import com.welvovel.base.BaseApp;
import com.welvovel.base.bean.ShortVideoBean;

import app.player.listener.PromptDialog;
import app.util.StringHelper;

public final class FeedbackNavigator implements PromptDialog.Callback2 {

	public final ShortVideoActivity activity;

	public FeedbackNavigator(ShortVideoActivity activity) {
		this.activity = activity;
	}


	@Override
	public void enter() {
		// not logged in: open the login page first
		if (AppConfig.loginData == null) {
			Intent intent = new Intent();
			StringHelper.setClassExtraFlags(intent, "cn.zalvora.main.page.login.LoginActivity", "isPlay", true, 268435456).startActivity(intent);
		}
		else {
			ShortVideoBean shortVideoBean = activity.shortVideoBean;
			// The prompt follows a failed load, so there is no drama bean: the id is the one opened.
			String vod_name = shortVideoBean == null ? null : shortVideoBean.getVod_name();
			ShortVideoBean shortVideoBean1 = activity.shortVideoBean;
			String vod_id = shortVideoBean1 == null ? activity.getVodId() : shortVideoBean1.getVod_id();
			Intent intent = new Intent();
			// FeedbackActivity is named by a string, so the compiler does not check that the class
			// exists; the "void" key carries the id chosen above.
			intent.setClassName(BaseApp.getInstance(), "cn.zalvora.main.page.feedback.FeedbackActivity");
			intent.putExtra("name", vod_name);
			intent.putExtra("type", 0);
			intent.putExtra("void", vod_id);
			intent.putExtra("feed_title", "短剧内容");
			intent.setFlags(268435456);
			// The intent is started from the application instance, not from the activity, which is
			// finished just after.
			BaseApp.getInstance().startActivity(intent);
		}
		// This runs in both branches, so after enter the player screen is gone whether login or
		// feedback opened.
		activity.finish();
	}

	@Override
	public void onCancel() {
		activity.finish();
	}
}
