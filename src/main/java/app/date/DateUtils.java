/*
 * Tells whether a timestamp falls on today, yesterday or another day, and formats timestamps with
 * SimpleDateFormat patterns in the default time zone and locale. getDayRelation cuts both instants
 * to midnight by formatting and parsing them again, and formatTime$default uses a fixed pattern
 * when bit 0 of its mask is set.
 */
package app.date;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtils {
    // 1: same day as today, 2: the day before, 3: any other day
    public static final int getDayRelation(long timeMillis) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Formatting to yyyy-MM-dd and parsing back drops the time of day, so time is today's
            // midnight minus the argument's midnight; for example, 23:00 yesterday gives
            // 86,400,000.
            long time = simpleDateFormat.parse(simpleDateFormat.format(new Date(System.currentTimeMillis()))).getTime() - simpleDateFormat.parse(simpleDateFormat.format(new Date(timeMillis))).getTime();
            if (time != 0) {
                // Rounding absorbs 23- or 25-hour days at daylight-saving changes; future days
                // give a negative difference and return 3.
                return Math.round(time / 86400000.0) == 1 ? 2 : 3;
            }
            return 1;
        } catch (Throwable throwable) {
            // parse can throw the checked ParseException, and sneakyThrow passes it on without a
            // throws clause.
            throw sneakyThrow(throwable);
        }
    }

    public static final String formatTime(long timeMillis, String pattern) {
        Intrinsics.checkNotNullParameter(pattern, "pattern");
        String format = new SimpleDateFormat(pattern).format(Long.valueOf(timeMillis));
        Intrinsics.checkNotNullExpressionValue(format, "SimpleDateFormat(pattern).format(this)");
        return format;
    }

    public static String formatTime$default(long timeMillis, String pattern, int mask) {
        return formatTime(timeMillis, (mask & 1) != 0 ? "yyyy-MM-dd HH:mm" : pattern);
    }

    // rethrows checked exceptions unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
