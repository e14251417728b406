// Stand-in for the M3U8Downloader fork (jaygoo.library.m3u8downloader, not served here): holds the
// application context the downloader and its database use. The Application calls init(this).
package jaygoo.library.m3u8downloader;

import android.content.Context;

public class M3U8Library {

    public static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
