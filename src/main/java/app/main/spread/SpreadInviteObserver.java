/*
 * Fills SpreadActivity's invite screen from each InviteBean the observer receives: the count, the
 * code, the explanation, the rule, the question, a multi-line answer and a QR code of the invite
 * link. Unlike the fragment version, it looks widgets up on the activity and shows the count and
 * code as bare values without label text.
 */
package app.main.spread;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.spread.SpreadActivity;

import com.welvovel.base.bean.InviteBean;

import app.ellatia.listener.AppInfo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.List;

public final class SpreadInviteObserver implements Observer {

    @NonNull public final SpreadActivity activity;

    public SpreadInviteObserver(@NonNull SpreadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        AppCompatActivity activity = this.activity;
        InviteBean user = (InviteBean) obj;
        int currentType = SpreadActivity.defaultIndex;
        // String.valueOf turns a null invite code into the text "null". Every view below must
        // exist in the activity's layout, because the findViewById results are cast and used
        // directly.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((TextView) activity.findViewById(R.id.tv_count)).setText(
                String.valueOf(user.getInvite_num())
        );
        ((TextView) activity.findViewById(R.id.tv_code)).setText(String.valueOf(user.getInvite_code()));
        ((TextView) activity.findViewById(R.id.tv_explain_title)).setText((user.getExplain_title()));
        ((TextView) activity.findViewById(R.id.tv_explain_desc)).setText((user.getExplain_desc()));
        ((TextView) activity.findViewById(R.id.tv_rule_title)).setText((user.getRule()));
        ((TextView) activity.findViewById(R.id.tv_rule_desc)).setText((user.getRule_desc()));
        ((TextView) activity.findViewById(R.id.tv_question_title)).setText((user.getQuestion()));
        // Answer parts are separated by "$"; show them one per line
        List spilt = StringsKt.split(user.getAnswer(), new String[]{"$"}, false, 0);
        Iterator iter = spilt.iterator();
        int index = 0;
        String answerText = "";
        while (iter.hasNext()) {
            Object next = iter.next();
            int nextIndex = index + 1;

            String line = (String) next;
            // The last part is appended without a newline. For example, "x$y" shows as "x\ny", and
            // a single-part answer is shown unchanged.
            answerText = (index == spilt.size() - 1 ? Intrinsics.stringPlus(answerText, line) : answerText + line + '\n');
            index = nextIndex;
        }

        ((TextView) activity.findViewById(R.id.tv_question_desc)).setText(answerText);
        ((ImageView) activity.findViewById(R.id.iv_pic)).setImageBitmap(AppInfo.createQrCode((user.getLink()), (int) 200, (int) 200));
    }
}
