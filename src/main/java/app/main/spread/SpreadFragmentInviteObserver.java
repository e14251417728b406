/*
 * Fills the invite section of SpreadFragment from an InviteBean each time the observed value
 * changes. It sets the invite count, code, explanation, rule, question and answer texts, and a QR
 * code image made from the invite link. Every widget is looked up again through the fragment's
 * root view, so the observer must run only while that view exists; getView() returns null before
 * the view is created and after it is destroyed.
 */
package app.main.spread;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.spread.SpreadFragment;

import com.welvovel.base.bean.InviteBean;

import app.ellatia.listener.AppInfo;
import app.util.StringHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.List;

public final class SpreadFragmentInviteObserver implements Observer {

    @NonNull public final SpreadFragment fragment;

    public SpreadFragmentInviteObserver(@NonNull SpreadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Fragment fragment = this.fragment;
        InviteBean user = (InviteBean) obj;
        int currentType = SpreadFragment.defaultIndex;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The count text joins a fixed prefix, the invite number and a one-character suffix
        // through StringHelper.builderOf. For example, invite_num 5 puts "5" between them.
        View view = fragment.getView();
        ((TextView) (view == null ? null : view.findViewById(R.id.tv_count))).setText(
                StringHelper.builderOf("已推广").append(user.getInvite_num()).append('人').toString()
        );
        // Intrinsics.stringPlus prints a null invite code as "null" after the label.
        View view2 = fragment.getView();
        ((TextView) (view2 == null ? null : view2.findViewById(R.id.tv_code))).setText(Intrinsics.stringPlus("我的邀请码：", (user.getInvite_code())));
        View view3 = fragment.getView();
        ((TextView) (view3 == null ? null : view3.findViewById(R.id.tv_explain_title))).setText((user.getExplain_title()));
        View view4 = fragment.getView();
        ((TextView) (view4 == null ? null : view4.findViewById(R.id.tv_explain_desc))).setText((user.getExplain_desc()));
        View view5 = fragment.getView();
        ((TextView) (view5 == null ? null : view5.findViewById(R.id.tv_rule_title))).setText((user.getRule()));
        View view6 = fragment.getView();
        ((TextView) (view6 == null ? null : view6.findViewById(R.id.tv_rule_desc))).setText((user.getRule_desc()));
        View view7 = fragment.getView();
        ((TextView) (view7 == null ? null : view7.findViewById(R.id.tv_question_title))).setText((user.getQuestion()));
        // Answer parts are separated by "$"; show them one per line
        List spilt = StringsKt.split(user.getAnswer(), new String[]{"$"}, false, 0);
        Iterator iter = spilt.iterator();
        int index = 0;
        String answerText = "";
        while (iter.hasNext()) {
            Object next = iter.next();
            int nextIndex = index + 1;

            String line = (String) next;
            // Each part except the last gets a trailing newline. For example, "a$b$c" becomes
            // "a\nb\nc", a lone "a" stays "a", and an empty answer splits into one empty part and
            // yields "".
            answerText = (index == spilt.size() - 1 ? Intrinsics.stringPlus(answerText, line) : answerText + line + '\n');
            index = nextIndex;
        }

        View view8 = fragment.getView();
        ((TextView) (view8 == null ? null : view8.findViewById(R.id.tv_question_desc))).setText(answerText);
        // The link and a 200 by 200 size go to AppInfo.createQrCode, and the returned bitmap is
        // set on iv_pic.
        Bitmap bitmap = AppInfo.createQrCode((user.getLink()), 200, 200);
        View view9 = fragment.getView();
        ((ImageView) (view9 == null ? null : view9.findViewById(R.id.iv_pic))).setImageBitmap(bitmap);
    }
}
