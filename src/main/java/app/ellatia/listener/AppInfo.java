/*
 * Static, stateless helpers that mostly forward one call each to the blankj utility library, plus
 * two that do more work. getTotalCacheSize adds up the sizes of the cache directories with
 * FileSizeCalculator and formats the total with FormatUtils. createQrCode paints a ZXing bit
 * matrix into a bitmap.
 */
package app.ellatia.listener;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import app.util2.FileSizeCalculator;
import app.util2.FormatUtils;

/**
 * App facts and small helpers: version, settings intent, screen width, cache size, QR codes.
 */
public final class AppInfo {

    public static String getVersionName() {
        return AppUtils.getAppVersionName();
    }

    /**
     * Sent to the server as By-Api-Version: the app's version code.
     */
    public static String getApiVersion() {
        return String.valueOf(AppUtils.getAppVersionCode());
    }

    public static Application getApp() {
        return Utils.getApp();
    }

    public static Intent getSettingsIntent(String packageName, boolean isNewTask) {
        return IntentUtils.getLaunchAppDetailsSettingsIntent(packageName, isNewTask);
    }

    public static int getScreenWidth() {
        return ScreenUtils.getScreenWidth();
    }

    /**
     * Size of the internal cache, plus the external one when it is mounted, e.g. " 1.50 MB".
     */
    public static String getTotalCacheSize(Context context) {
        long size = FileSizeCalculator.getPathSize(context.getCacheDir().getPath());
        // The external cache counts only when storage is mounted and the context returns an
        // external cache directory. Otherwise the total covers the internal cache alone.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && context.getExternalCacheDir() != null) {
            size += FileSizeCalculator.getPathSize(context.getExternalCacheDir().getPath());
        }
        return FormatUtils.formatSize(size);
    }

    public static boolean deleteRecursively(java.io.File file) {
        return FileUtils.delete(file);
    }

    /**
     * A black-on-white QR code of the text, width x height pixels.
     */
    public static Bitmap createQrCode(String text, int width, int height) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
            // Pixels are row-major, so with width 200 the point x=3, y=2 lands at index 2*200+3 =
            // 403.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Set modules become opaque black and all others opaque white, so the bitmap
                    // has no transparent pixels.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            e.printStackTrace();
            // When encoding fails, the caller gets null instead of a bitmap and must check for it.
            return null;
        }
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static int getColor(int colorRes) {
        return ColorUtils.getColor(colorRes);
    }
}
