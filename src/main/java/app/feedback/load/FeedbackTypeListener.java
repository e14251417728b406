/*
 * Maps the label of the checked radio button to a numeric feedback type and stores it in the
 * activity's feedbackType, which the submit handler passes on.
 */
package app.feedback.load;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.zalvora.main.page.feedback.FeedbackActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackTypeListener implements RadioGroup.OnCheckedChangeListener {
    public final FeedbackActivity activity;

    public FeedbackTypeListener(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i2) {
        int i3;
        int i4 = FeedbackActivity.DEFAULT_TYPE;
        FeedbackActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        String obj = ((RadioButton) activity.findViewById(i2)).getText().toString();
        // The four known labels map to 0 through 3. Any other text returns early and keeps the
        // previous feedbackType, so a relabelled button would not change the type.
        switch (obj) {
            case "其他":
                i3 = 3;
                break;
            case "内容报错":
                i3 = 0;
                break;
            case "功能建议":
                i3 = 2;
                break;
            case "资源找片":
                i3 = 1;
                break;
            default:
                return;
        }
        activity.feedbackType = i3;
    }
}
