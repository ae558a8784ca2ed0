/*
 * Holds one app-version record: a download URL, version strings, update text header and body, an
 * md5 string, and int and boolean flags. Implementing Serializable means an instance can be
 * written with Java serialization, and all eleven fields go with it since none is transient.
 */
package com.normeno.app.crm.channel.bean;

import java.io.Serializable;

/**
 * description：app版本更新实体
 */
public class VersionInfoBean implements Serializable{

    private String appDownloadUrl;
    private int appSource;
    private int appType;
    /**
     * appVersion and minimumVersion are strings, so any ordering between versions has to be done
     * by the caller; this class never compares them.
     */
    private String appVersion;
    private boolean enabled;
    private boolean forceUpdate;
    /**
     * An int, unlike the boolean enabled and forceUpdate, so its accessors are getIsUpdate and
     * setIsUpdate rather than an is-prefixed boolean getter.
     */
    private int isUpdate;
    /**
     * Stored as given; nothing here computes the digest or checks it against a download.
     */
    private String md5;
    private String minimumVersion;
    private String updateContentBody;
    private String updateContentHeader;

    public String getAppDownloadUrl() {
        return appDownloadUrl;
    }

    public int getAppSource() {
        return appSource;
    }

    public int getAppType() {
        return appType;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public String getMd5() {
        return md5;
    }

    public String getMinimumVersion() {
        return minimumVersion;
    }

    public String getUpdateContentBody() {
        return updateContentBody;
    }

    public String getUpdateContentHeader() {
        return updateContentHeader;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setAppDownloadUrl(String appDownloadUrl) {
        this.appDownloadUrl = appDownloadUrl;
    }

    public void setAppSource(int appSource) {
        this.appSource = appSource;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setMinimumVersion(String minimumVersion) {
        this.minimumVersion = minimumVersion;
    }

    public void setUpdateContentBody(String updateContentBody) {
        this.updateContentBody = updateContentBody;
    }

    public void setUpdateContentHeader(String updateContentHeader) {
        this.updateContentHeader = updateContentHeader;
    }
}
