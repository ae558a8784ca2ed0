/*
 * Immutable set of options for AnalyticsSdk.init, filled through the chained setters of Builder
 * and frozen when build copies them into final fields. Any option left unset stays null: init then
 * keeps the loaded appKey or appChannel, but stops if deviceId or eventUploadUrl is null.
 */
package com.valtaza.analysis.sdk;


public class SdkConfig {


    public final String appChannel;
    public final String appKey;
    public final String eventUploadUrl;
    public final String deviceId;

    public SdkConfig(Builder builder) {
        this.appChannel = builder.appChannel;
        this.appKey = builder.appKey;
        String device_info_url = builder.deviceInfoUrl;
        this.eventUploadUrl = builder.eventUploadUrl;
        this.deviceId = builder.deviceId;
    }


    public static final class Builder {

        public String appChannel = null;
        public String appKey = null;
        public String deviceInfoUrl = null;
        public String eventUploadUrl;
        public String deviceId;

        public Builder() {
        }

        public Builder setAppChannel(String appChannel) {
            this.appChannel = appChannel;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setEventUploadUrl(String eventUploadUrl) {
            this.eventUploadUrl = eventUploadUrl;
            return this;
        }

        /**
         * Each call makes a new SdkConfig from the builder's current values, so later setter calls
         * don't change configs already built.
         */
        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
