/*
 * Shows a hint dialog over the video detail fragment when clicked. It builds an AlertDialog with
 * DefaultDialogStyle and uses the inflated dialog_hint layout as its content. The layout's tv_quit
 * view is wired to an UpdateTipDismissListener that gets both the fragment and the dialog.
 */
package app.player.listener;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zalvora.video.NewVideoDetailFragment;
import com.zalvora.video.R;

import kotlin.jvm.internal.Intrinsics;

public final class HintDialogClickListener implements View.OnClickListener {
    public final NewVideoDetailFragment fragment;

    public HintDialogClickListener(NewVideoDetailFragment newVideoDetailFragment) {
        this.fragment = newVideoDetailFragment;
    }

    @Override
    // android.view.View.OnClickListener
    public final void onClick(View view) {
        NewVideoDetailFragment newVideoDetailFragment = this.fragment;
        int defaultIndex = NewVideoDetailFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(newVideoDetailFragment, "this$0");
        // A new dialog is built on every click. Nothing is cached or checked, so each click opens
        // a fresh instance.
        AlertDialog create = new AlertDialog.Builder(newVideoDetailFragment.getMContext(), R.style.DefaultDialogStyle).create();
        Intrinsics.checkNotNullExpressionValue(create, "Builder(mContext, R.styl…aultDialogStyle).create()");
        View inflate = View.inflate(newVideoDetailFragment.getMContext(), R.layout.dialog_hint, null);
        create.setView(inflate);
        // tv_quit must exist in dialog_hint. Otherwise findViewById returns null and
        // setOnClickListener throws a NullPointerException.
        inflate.findViewById(R.id.tv_quit).setOnClickListener(new UpdateTipDismissListener(newVideoDetailFragment, create));
        create.show();
    }
}
