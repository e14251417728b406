package app.util2;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

/**
 * Converts dp values to pixels using the display density, and formats byte counts with binary
 * (1024-based) units from B to TB.
 */
public final class FormatUtils {
    public static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    public static final float dpToPx(Context context, float dp) {
        Intrinsics.checkNotNullParameter(context, "context");
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static final String formatSize(float size) {
        int index = 0;
        // The loop divides only while the value is above 1024, so 1024 prints as "1024.00 B" and
        // 1536 prints as " 1.50 KB". Values past TB stay in TB.
        while (size > 1024.0f && index < UNITS.length - 1) {
            size /= 1024.0f;
            index++;
        }
        // The output begins with a space and uses the default locale's decimal separator.
        String format = String.format(Locale.getDefault(), " %.2f %s", Float.valueOf(size), UNITS[index]);
        Intrinsics.checkNotNullExpressionValue(format, "format(Locale.getDefault\u2026 %s\", size, units[index])");
        return format;
    }
}
