/*
 * Holds one shared update configuration, created by with(context), which also stores the context
 * statically; chained setters fill in the APK URL, name, icon, texts and config, and getters
 * expose them and the callbacks to other code. show() validates the settings, derives the cache
 * directory and FileProvider authority, and fills in a default config. It then creates or reuses
 * an UpdateDialog, registers a dismiss listener that clears the dialog reference and calls
 * DismissCallback, and reports to ResultCallback. with() must come first, and setters must come
 * before show(); reset() clears both static fields, so getInstance() returns null until with()
 * runs again.
 */
package com.lannetia.appupdate.manager;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.lannetia.appupdate.R;
import com.lannetia.appupdate.callback.ActionCallback;
import com.lannetia.appupdate.callback.CompletionCallback;
import com.lannetia.appupdate.callback.ResultCallback;
import com.lannetia.appupdate.callback.StartCallback;
import com.lannetia.appupdate.config.UpdateConfig;
import com.lannetia.appupdate.dialog.UpdateDialog;
import com.lannetia.appupdate.util.FileProviderConfig;
import com.lannetia.appupdate.util.Logger2;

public class AppUpdate {

    /**
     * Starts empty, so validateParams rejects it until a URL is set.
     */
    private String apkUrl = "";
    private String apkName = "";
    /**
     * Filled only by validateParams, so it stays null until show() has run.
     */
    private String cacheDir;
    private boolean silent = false;
    /**
     * -1 marks "not set"; validateParams fails while it stays -1.
     */
    private int smallIcon = -1;
    private String message = "";
    private String description = "";
    private String title = "";
    /**
     * May stay null until a validation pass in show() installs a default UpdateConfig.
     */
    private UpdateConfig config;

    /**
     * The dialog currently in use; it is cleared by the dismiss listener installed in show().
     */
    private UpdateDialog dialog;


    /**
     * Both static fields are shared by every caller; appContext is replaced on each with() call.
     */
    private static AppUpdate instance;
    private static Context appContext;

    private DismissCallback dismissCallback;


    private ResultCallback resultCallback;
    private ActionCallback actionCallback;
    private CompletionCallback completionCallback;
    private StartCallback startCallback;


    /**
     * Checks run in order and the first failure logs and returns false; for example "app.APK"
     * fails the suffix check because endsWith is case-sensitive. A full pass also sets cacheDir,
     * FileProviderConfig.authority and a default config.
     */
    private boolean validateParams() {
        if (TextUtils.isEmpty(apkUrl)) {
            Logger2.error("AppUpdate.DownloadManager", "apkUrl can not be empty!");
            return false;
        }
        if (TextUtils.isEmpty(apkName)) {
            Logger2.error("AppUpdate.DownloadManager", "apkName can not be empty!");
            return false;
        }
        if (!apkName.endsWith(".apk")) {
            Logger2.error("AppUpdate.DownloadManager", "apkName must endsWith .apk!");
            return false;
        }
        // Assigned before the smallIcon check, so cacheDir is updated even when that check then
        // fails.
        cacheDir = appContext.getExternalCacheDir().getPath();
        //smallIcon
        if (smallIcon == -1) {
            Logger2.error("AppUpdate.DownloadManager", "smallIcon can not be empty!");
            return false;
        }
        //FileProvider的authorities取自strings中定义的值
        FileProviderConfig.authority = appContext.getString(R.string.authorities);
        if (config == null) {
            config = new UpdateConfig();
        }
        return true;
    }

    /**
     * Returns null before the first with() call and after reset().
     */
    public static AppUpdate getInstance() {
        return instance;
    }

    public String getMessage() {
        return message;
    }

    public AppUpdate setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public AppUpdate setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public String getApkName() {
        return apkName;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public String getTitle() {
        return title;
    }

    public ActionCallback getActionCallback() {
        return actionCallback;
    }

    public UpdateConfig getConfig() {
        return config;
    }

    public UpdateDialog getDialog() {
        return dialog;
    }

    public CompletionCallback getCompletionCallback() {
        return completionCallback;
    }

    public String getCacheDir() {
        return cacheDir;
    }

    public int getSmallIcon() {
        return smallIcon;
    }

    public boolean isSilent() {
        return silent;
    }

    /**
     * A later with() builds a fresh instance with default field values, so URLs, texts and
     * callbacks set before must be set again.
     */
    public void reset() {
        appContext = null;
        instance = null;
    }

    public interface DismissCallback {
        void onDismiss();
    }

    /**
     * Needs with() first, because validation reads appContext; a failed validation returns without
     * calling any callback.
     */
    public void show() {
        //复用已有的dialog，dismiss时清空引用 (见setOnDismissListener())
        if (!validateParams()) return;

        // While the dialog is not dismissed, repeated show() calls reuse the same dialog.
        if (dialog == null) {
            dialog = new UpdateDialog(appContext);
        }

        // The listener is reinstalled on every show(); clearing the field makes the next show()
        // build a new dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Qualified with AppUpdate.this because the parameter named dialog hides the
                // field.
                AppUpdate.this.dialog = null;
                if (dismissCallback != null) {
                    dismissCallback.onDismiss();
                }
            }

        });
        if (resultCallback != null) {
            // The dialog is about to be shown, so an update is available.
            resultCallback.onResult(true);
        }
        dialog.show();
    }


    public AppUpdate setDescription(String description) {
        this.description = description;
        return this;
    }

    public StartCallback getStartCallback() {
        return startCallback;
    }

    public String getDescription() {
        return description;
    }

    public AppUpdate setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Stores the context on every call, even when the instance already exists; the synchronized
     * second check keeps concurrent first calls from creating two instances.
     */
    public static AppUpdate with(Context context) {
        appContext = context;
        if (instance == null) {
            synchronized (AppUpdate.class) {
                if (instance == null) {
                    instance = new AppUpdate();
                }
            }
        }
        return instance;
    }

    /**
     * Returns void, so unlike the other setters it cannot be chained.
     */
    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public AppUpdate setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public AppUpdate setConfig(UpdateConfig config) {
        this.config = config;
        return this;
    }

    public AppUpdate setMessage(String message) {
        this.message = message;
        return this;
    }

    public AppUpdate setDebug(boolean debug) {
        return this;
    }

    /**
     * Does nothing when there is no dialog, for example before show() or after the dismiss
     * listener has cleared it.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.close();
        }
    }


    /**
     * Each callback setter replaces any earlier callback; null disables it, since every call site
     * checks for null first or leaves the check to its caller.
     */
    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    public void setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void setActionCallback(ActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    public void setCompletionCallback(CompletionCallback completionCallback) {
        this.completionCallback = completionCallback;
    }

    public void setStartCallback(StartCallback startCallback) {
        this.startCallback = startCallback;
    }
}
