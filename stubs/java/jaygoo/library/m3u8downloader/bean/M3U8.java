// Stand-in for the M3U8Downloader fork (jaygoo.library.m3u8downloader, not served here): a media
// playlist: its segments, the folder they are saved in and the bytes saved.
package jaygoo.library.m3u8downloader.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class M3U8 {

    private final List<M3U8Ts> tsList = new ArrayList<>();
    private String dirFilePath;
    private long fileSize;

    public List<M3U8Ts> getTsList() {
        return tsList;
    }

    public String getDirFilePath() {
        return dirFilePath;
    }

    public void setDirFilePath(String dirFilePath) {
        this.dirFilePath = dirFilePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFormatFileSize() {
        return formatSize(fileSize);
    }

    /** e.g. 1536 gives "1.50KB". */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = bytes / 1024.0;
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", size, units[unit]);
    }
}
