/*
 * A centred prompt dialog that can be closed only through its two buttons. The constructor
 * requires a non-null context and callback and sets the layout. onCreate sizes the window to 300dp
 * wide and turns off both back-key and outside-touch cancelling. The close button goes to
 * PromptCloseClickListener, which dismisses and calls onCancel, and the enter button goes to
 * DismissClickListener2.
 */
package app.player.listener;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;


import kotlin.jvm.internal.Intrinsics;
import com.blankj.utilcode.util.SizeUtils;
import com.zalvora.video.R;

public final class PromptDialog extends Dialog {
    public final Callback2 onClickDialog;

    public PromptDialog(Context context, Callback2 callback2) {
        super(context, R.style.DefaultDialogStyle);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(callback2, "onClickDialog");
        this.onClickDialog = callback2;
        setContentView(R.layout.dialog_nodata);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        Intrinsics.checkNotNull(window);
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (attributes != null) {
            // dp2px scales by screen density, e.g. 300dp at density 2.0 gives 600px.
            attributes.width = SizeUtils.dp2px(300.0f);
            attributes.gravity = Gravity.CENTER;
        }
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        ((TextView) findViewById(R.id.tv_close)).setOnClickListener(new PromptCloseClickListener(this));
        ((TextView) findViewById(R.id.tv_enter)).setOnClickListener(new DismissClickListener2(this));
    }

    /**
     * The callback supplied by the caller; within this dialog, the close button calls onCancel.
     */
    public interface Callback2 {
        void enter();

        void onCancel();
    }
}
