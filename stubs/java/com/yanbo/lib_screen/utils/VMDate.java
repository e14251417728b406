// Stand-in for lib_screen (com.yanbo.lib_screen, a DLNA module over Cling, not served here): the
// UPnP time form "H:MM:SS" (hours may have more digits, seconds may carry a fraction) to and from
// whole seconds.
package com.yanbo.lib_screen.utils;

import java.util.Locale;

public class VMDate {

    /** Seconds in a "H:MM:SS[.fff]" string; 0 for null or a value such as "NOT_IMPLEMENTED". */
    public static long fromTimeString(String time) {
        if (time == null) {
            return 0;
        }
        String[] parts = time.trim().split(":");
        if (parts.length != 3) {
            return 0;
        }
        try {
            long hours = Long.parseLong(parts[0]);
            long minutes = Long.parseLong(parts[1]);
            long seconds = (long) Double.parseDouble(parts[2]);
            return hours * 3600 + minutes * 60 + seconds;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** "HH:MM:SS" for a number of seconds, e.g. 3725 gives "01:02:05". */
    public static String toTimeString(int seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
