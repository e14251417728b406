// Stand-in for the M3U8Downloader fork (jaygoo.library.m3u8downloader, not served here): where
// downloads are saved, a folder "m3u8" in the app's external files (or internal files when there is
// no external storage).
package jaygoo.library.m3u8downloader;

import java.io.File;

public class M3U8DownloaderConfig {

    public static String getSaveDir() {
        File root = M3U8Library.context.getExternalFilesDir(null);
        if (root == null) {
            root = M3U8Library.context.getFilesDir();
        }
        return new File(root, "m3u8").getAbsolutePath();
    }
}
