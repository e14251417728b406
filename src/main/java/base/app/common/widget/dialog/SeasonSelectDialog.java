package base.app.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import cn.zalvora.main.R;

/**
 * The "episode locked" prompt of the short-video player: watching a rewarded ad unlocks episode
 * index; cancel only closes it.
 */
public final class SeasonSelectDialog extends Dialog {

    public final OnSectionClickListener listener;
    public final String vodName;
    public final int index;

    /**
     * Receives the "watch an ad to unlock" choice for the episode at index.
     */
    public interface OnSectionClickListener {
        void onSectionClick(int index);
    }

    public SeasonSelectDialog(Context context, OnSectionClickListener listener, String vodName, int index) {
        super(context, R.style.CenterDialogStyle);
        this.listener = listener;
        this.vodName = vodName;
        this.index = index;
        setContentView(R.layout.dialog_season_select);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_title)).setText(vodName);
        ((TextView) findViewById(R.id.tv_msg)).setText("第" + (index + 1) + "集未解锁，观看广告即可解锁");
        findViewById(R.id.tv_show_ad).setOnClickListener(v -> {
            dismiss();
            listener.onSectionClick(index);
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }
}
