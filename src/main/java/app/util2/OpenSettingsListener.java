/*
 * Click handler that starts the settings screen for this app's package, using the intent from
 * AppInfo.getSettingsIntent and the context given at construction.
 */
package app.util2;

import android.content.Context;
import android.view.View;

import app.ellatia.listener.AppInfo;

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
        // The context is held from construction, so the activity is started from whatever context
        // the dialog was built with.
        context.startActivity(AppInfo.getSettingsIntent(AppInfo.getApp().getPackageName(), true));
    }
}
