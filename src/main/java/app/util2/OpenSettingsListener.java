package app.util2;

import android.content.Context;
import android.view.View;

import app.ellatia.listener.x;

import kotlin.jvm.internal.Intrinsics;

public final class OpenSettingsListener implements View.OnClickListener {
    public final Context context;

    public OpenSettingsListener(Context context) {
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        context.startActivity(x.V(x.J().getPackageName(), true));
    }
}
