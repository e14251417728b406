// Stand-in for the Pangle (CSJ) ad SDK: the configuration TTAdSdk.init takes (app id and name).
package com.bytedance.sdk.openadsdk;

/**
 * Keeps only the app id and name set on its Builder; unset ones stay null.
 */
public final class TTAdConfig {

    private final String appId;
    private final String appName;

    private TTAdConfig(Builder builder) {
        this.appId = builder.appId;
        this.appName = builder.appName;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public static final class Builder {
        private String appId;
        private String appName;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
