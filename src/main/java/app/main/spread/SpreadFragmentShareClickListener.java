/*
 * Shares the invite link from SpreadFragment. It reads the latest InviteBean held by the
 * MainViewModel's invite LiveData and, when a link is present, opens the system share chooser with
 * a plain-text message made of a fixed prefix and the link.
 */
package app.main.spread;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import cn.zalvora.main.page.main.MainViewModel;
import cn.zalvora.main.page.main.spread.SpreadFragment;

import com.welvovel.base.bean.InviteBean;

import kotlin.jvm.internal.Intrinsics;

public final class SpreadFragmentShareClickListener implements View.OnClickListener {

    @NonNull public final SpreadFragment fragment;

    public SpreadFragmentShareClickListener(@NonNull SpreadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SpreadFragment fragment = this.fragment;
        int currentType = SpreadFragment.defaultIndex;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        MainViewModel inviteceptedShare = (MainViewModel) fragment.getMViewModel();
        InviteBean value = inviteceptedShare.invite.getValue();
        String link = value == null ? null : (value.getLink());
        // Nothing happens if no invite has loaded yet or the link is null or empty, so a tap
        // before the data arrives is ignored.
        if (link != null && link.length() != 0) {
            Intent intent = new Intent();
            intent.addFlags(3);
            intent.setAction("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", Intrinsics.stringPlus("请使用浏览器打开此链接：\n", link));
            // Wrapping the intent in Intent.createChooser shows the app picker every time instead
            // of going straight to a remembered default.
            fragment.startActivityForResult(Intent.createChooser(intent, "分享到"), 1);
        }
    }
}
