/*
 * Observer of the feedback submission result that empties the content field when it receives true.
 * A false value leaves the user's text in place for another attempt.
 */
package app.feedback.load;

import cn.zalvora.main.R;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import cn.zalvora.main.page.feedback.FeedbackActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackObserver implements Observer {
    public final FeedbackActivity activity;

    public FeedbackObserver(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i2 = FeedbackActivity.DEFAULT_TYPE;
        AppCompatActivity activity = this.activity;
        Boolean submitted = (Boolean) obj;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A null value fails this check with an exception rather than being treated as false.
        Intrinsics.checkNotNullExpressionValue(submitted, "it");
        if (!submitted.booleanValue()) {
            return;
        }
        ((EditText) activity.findViewById(R.id.et_content)).setText("");
    }
}
