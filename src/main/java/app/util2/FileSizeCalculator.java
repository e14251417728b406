/*
 * Adds up the byte sizes of a file or of a whole directory tree. getDirSize recurses through
 * subdirectories and calls getFileSize for each file, and getPathSize catches any failure, logs it
 * and returns 0.
 */
package app.util2;

import com.blankj.utilcode.util.LogUtils;

import java.io.File;
import java.io.FileInputStream;

public class FileSizeCalculator {
    public static final String TAG;

    static {
        TAG = "e";
    }

    public static Long getPathSize(String path) {
        File file = new File(path);
        long size = 0;
        try {
            // Any exception during the walk, however deep, discards the partial total and leaves
            // size at 0.
            size = file.isDirectory() ? getDirSize(file) : getFileSize(file);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "获取文件大小失败!");
        }
        return Long.valueOf(size);
    }

    public static long getFileSize(File file) throws Exception {
        if (file.exists()) {
            try (FileInputStream inputStream = new FileInputStream(file)) {
                // The size is the stream's channel size. A missing file counts as 0.
                return inputStream.getChannel().size();
            }
        }
        LogUtils.e(TAG, "获取文件大小不存在!");
        return 0L;
    }

    public static long getDirSize(File dir) throws Exception {
        long dirSize;
        long size = 0;
        // listFiles returns null for a directory that cannot be listed. The loop then throws, and
        // getPathSize turns that into 0.
        for (File file : dir.listFiles()) {
            if (file.isDirectory()) {
                dirSize = getDirSize(file);
            } else {
                dirSize = getFileSize(file);
            }
            // Subtree totals are added into a long, so a large tree needs no special handling.
            size += dirSize;
        }
        return size;
    }
}
