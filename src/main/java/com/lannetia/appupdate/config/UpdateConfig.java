/*
 * Holds the options the update dialog reads: whether progress is shown, install after download,
 * colours, title, how it may be cancelled, forced update, and an optional status callback. Each
 * setter returns this so calls chain, and UpdateDialog reads the getters in its constructor, click
 * handler and download handlers.
 */
package com.lannetia.appupdate.config;

import android.graphics.Color;

import com.lannetia.appupdate.callback.StatusCallback;

/**
 * Look and behaviour of the update dialog and its download.
 */
public class UpdateConfig {
    /**
     * Also gates the download notification, not only the dialog's progress bar.
     */
    private boolean showProgress = true;
    private boolean autoInstall = true;
    private int icon = -1;
    /**
     * -1 means no colour, so the dialog keeps the default progress tint and button background.
     */
    private int progressColor = -1;
    private int textColor = Color.BLACK;
    private boolean outsideCancelable = true;
    private boolean showTitle = true;
    /**
     * When true the dialog has no later button and cannot be cancelled at all, whatever
     * outsideCancelable says.
     */
    private boolean forceUpdate = false;
    /**
     * While null the update button starts the download itself; when set, a click only reports
     * status 0 here and this callback must start the download.
     */
    private StatusCallback statusCallback;

    public UpdateConfig setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        return this;
    }

    public UpdateConfig setAutoInstall(boolean autoInstall) {
        this.autoInstall = autoInstall;
        return this;
    }

    public UpdateConfig setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public UpdateConfig setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        return this;
    }

    public UpdateConfig setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public UpdateConfig setOutsideCancelable(boolean outsideCancelable) {
        this.outsideCancelable = outsideCancelable;
        return this;
    }

    public UpdateConfig setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
        return this;
    }

    public UpdateConfig setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
        return this;
    }

    public UpdateConfig setStatusCallback(StatusCallback statusCallback) {
        this.statusCallback = statusCallback;
        return this;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public boolean isAutoInstall() {
        return autoInstall;
    }

    public int getProgressColor() {
        return progressColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public boolean isOutsideCancelable() {
        return outsideCancelable;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public StatusCallback getStatusCallback() {
        return statusCallback;
    }
}
