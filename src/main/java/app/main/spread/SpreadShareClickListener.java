/*
 * Shares the invite link from SpreadActivity using the InviteBean currently held in
 * SpreadViewModel.inviteData. When a link is present, it opens the system share chooser for a
 * plain-text message of a fixed prefix followed by the link.
 */
package app.main.spread;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import cn.zalvora.main.page.main.spread.SpreadActivity;
import cn.zalvora.main.page.main.spread.SpreadViewModel;

import com.welvovel.base.bean.InviteBean;

import kotlin.jvm.internal.Intrinsics;

public final class SpreadShareClickListener implements View.OnClickListener {

    @NonNull public final SpreadActivity activity;

    public SpreadShareClickListener(@NonNull SpreadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SpreadActivity activity = this.activity;
        int currentType = SpreadActivity.defaultIndex;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        SpreadViewModel inviteceptedShare = (SpreadViewModel) activity.getMViewModel();
        InviteBean value = inviteceptedShare.inviteData.getValue();
        String link = value == null ? null : (value.getLink());
        // A missing InviteBean, a null link or an empty link leaves the tap with no effect, so
        // sharing works only after the invite data has loaded.
        if (link != null && link.length() != 0) {
            Intent intent = new Intent();
            intent.addFlags(3);
            intent.setAction("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", Intrinsics.stringPlus("请使用浏览器打开此链接：\n", link));
            // The chooser always shows the app picker rather than a remembered default; request
            // code 1 comes back to the activity's result callback.
            activity.startActivityForResult(Intent.createChooser(intent, "分享到"), 1);
        }
    }
}
