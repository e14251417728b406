/*
 * Fixed mediation splash request for the "pangle" network, built entirely from constant
 * constructor arguments.
 */
package app.splash;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo;

public final class PangleSplashRequest extends MediationSplashRequestInfo {
    public PangleSplashRequest() {
        super("pangle", "YOUR_PANGLE_SLOT_ID", "YOUR_PANGLE_APP_ID", "");
    }
}
