package app.util2;

import com.blankj.utilcode.util.AppUtils;

/**
 * The app's own name, as the launcher shows it.
 */
public final class AppInfoHelper {
    public static final String APP_NAME = AppUtils.getAppName();
}
