// Stand-in for the Umeng common SDK's log helper that app.util.StringHelper calls: makeUrl gives
// the address to print in a log line, which with no Umeng console to link to is the address itself.
package com.umeng.commonsdk.debug;

public final class UMLogUtils {

    private UMLogUtils() {
    }

    public static String makeUrl(String url) {
        return url;
    }
}
