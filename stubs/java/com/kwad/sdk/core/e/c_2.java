// Stand-in for the Kuaishou (KS) ad SDK's logger, under the name app.util.StringHelper gives it:
// d(tag, msg) writes a debug line to the Android log.
package com.kwad.sdk.core.e;

import android.util.Log;

public final class c_2 {

    private c_2() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
