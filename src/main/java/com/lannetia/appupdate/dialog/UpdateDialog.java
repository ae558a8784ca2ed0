/*
 * Builds the update prompt in code from the AppUpdate singleton and its UpdateConfig, then serves
 * as the DownloadListener of its own download. A click on the update button starts the download,
 * either directly or through the status callback, and HttpDownloadTask then calls start,
 * onProgress, and onSuccess or onError. These handlers move the button through its downloading,
 * install and retry states and mirror them in a notification. The apk field is the shared state:
 * once onSuccess sets it, later clicks install instead of downloading again.
 */
package com.lannetia.appupdate.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import com.lannetia.appupdate.callback.DownloadListener;
import com.lannetia.appupdate.config.UpdateConfig;
import com.lannetia.appupdate.download.HttpDownloadTask;
import com.lannetia.appupdate.manager.AppUpdate;
import com.lannetia.appupdate.util.DensityUtils;
import com.lannetia.appupdate.util.FileProviderConfig;
import com.lannetia.appupdate.util.Logger2;

import java.io.File;

/**
 * The update prompt of the AppUpdate singleton: its title and notes, an update button that downloads the apk
 * (with progress) and installs it, and a later button unless the update is forced. With showProgress the download's
 * progress and end also go to a notification with the small icon, which stays when the dialog is closed.
 */
public class UpdateDialog extends Dialog implements View.OnClickListener, DownloadListener {
    private final AppUpdate update = AppUpdate.getInstance();
    /**
     * Field initialisers run before the constructor body, so config is ready when the layout below
     * reads it.
     */
    private final UpdateConfig config = update.getConfig();
    private final ProgressBar progressBar;
    private final Button updateButton;
    /**
     * Null until a download succeeds; a non-null value turns the update button into an install
     * button.
     */
    private File apk;

    public UpdateDialog(Context context) {
        super(context);
        // 16 dp in pixels, e.g. 16 * 3 + 0.5 = 48.5, cast to 48 px at density 3.
        int padding = DensityUtils.dp2px(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        if (config.isShowTitle()) {
            TextView title = new TextView(context);
            title.setText(update.getTitle());
            title.setTextSize(18);
            root.addView(title);
        }
        TextView message = new TextView(context);
        message.setText(update.getMessage());
        root.addView(message);
        // Horizontal style gives a determinate bar that setMax and setProgress drive; it stays
        // hidden until start runs with showProgress.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setVisibility(View.GONE);
        if (config.getProgressColor() != -1) {
            progressBar.setProgressTintList(ColorStateList.valueOf(config.getProgressColor()));
        }
        root.addView(progressBar);
        updateButton = new Button(context);
        updateButton.setText("立即更新");
        updateButton.setTextColor(config.getTextColor());
        if (config.getProgressColor() != -1) {
            updateButton.setBackgroundColor(config.getProgressColor());
        }
        updateButton.setOnClickListener(this);
        root.addView(updateButton);
        if (!config.isForceUpdate()) {
            Button later = new Button(context);
            later.setText("以后再说");
            later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            root.addView(later);
        }
        setContentView(root);
        // Back press cancels only when the update is not forced.
        setCancelable(!config.isForceUpdate());
        // An outside tap needs both conditions, e.g. forceUpdate false with outsideCancelable
        // false keeps back press working but ignores outside taps.
        setCanceledOnTouchOutside(!config.isForceUpdate() && config.isOutsideCancelable());
    }

    public void close() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Runs on every click, including clicks that only install an apk that has already been
        // downloaded.
        if (update.getActionCallback() != null) {
            update.getActionCallback().onAction();
        }
        if (apk != null) {
            install();
            return;
        }
        // status 0: a status callback starts the download (download()) once the user may go on
        if (config.getStatusCallback() != null) {
            config.getStatusCallback().onStatus(0, true);
            return;
        }
        download();
    }

    public void download() {
        // A new task on each call, so a click after onError makes a fresh download with this
        // dialog as listener.
        new HttpDownloadTask(update.getCacheDir()).startDownload(update.getApkUrl(), update.getApkName(), this);
    }

    @Override
    public void start() {
        // Disabled so a second click cannot start another download; onSuccess and onError enable
        // it again.
        updateButton.setEnabled(false);
        updateButton.setText("正在下载");
        if (config.isShowProgress()) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // Progress 0 of max 1 shows an empty bar and, since max > 0, makes the notification
        // ongoing.
        notifyDownload("正在下载", 0, 1);
        if (update.getStartCallback() != null) {
            update.getStartCallback().onStart();
        }
    }

    @Override
    public void onProgress(int progress, int maxProgress) {
        // Max is at least 1, so a zero or negative total, e.g. 0, gives max 1 instead of 0, and
        // the notification stays ongoing with a bar.
        progressBar.setMax(Math.max(maxProgress, 1));
        progressBar.setProgress(progress);
        notifyDownload("正在下载", progress, Math.max(maxProgress, 1));
    }

    @Override
    public void onSuccess(File file) {
        apk = file;
        updateButton.setEnabled(true);
        updateButton.setText("立即安装");
        // Max 0 drops the notification's bar and its ongoing state, so the user can swipe it away.
        notifyDownload("下载完成", 0, 0);
        if (update.getCompletionCallback() != null) {
            update.getCompletionCallback().onComplete();
        }
        // Without autoInstall, the user taps the relabelled button, and onClick reaches install
        // through the apk check.
        if (config.isAutoInstall()) {
            install();
        }
    }

    @Override
    public void onError(Exception e) {
        Logger2.error("AppUpdate.UpdateDialog", "download failed: " + e);
        updateButton.setEnabled(true);
        updateButton.setText("下载失败，点击重试");
        // apk stays null here, so the next click downloads again.
        progressBar.setVisibility(View.GONE);
        notifyDownload("下载失败", 0, 0);
    }

    /** The download's state in the update's notification: a progress bar while max > 0, its end without one. */
    private void notifyDownload(String text, int progress, int max) {
        if (!config.isShowProgress()) return;
        NotificationManagerCompat manager = NotificationManagerCompat.from(getContext());
        // Called on every update; creating a channel whose id already exists does not add a second
        // channel.
        manager.createNotificationChannel(
                new NotificationChannelCompat.Builder("app_update", NotificationManagerCompat.IMPORTANCE_LOW)
                        .setName("应用更新")
                        .build());
        // The same tag and id each time, so each call replaces the single update notification.
        manager.notify("app_update", 1, new NotificationCompat.Builder(getContext(), "app_update")
                .setSmallIcon(update.getSmallIcon())
                .setContentTitle(update.getApkName())
                .setContentText(text)
                .setProgress(max, progress, false)
                .setOngoing(max > 0)
                .setOnlyAlertOnce(true)
                .build());
    }

    private void install() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The installer gets a content URI built for FileProviderConfig.authority; any
            // failure, such as a file outside the provider's paths, is only logged and the dialog
            // stays open.
            intent.setDataAndType(FileProvider.getUriForFile(getContext(), FileProviderConfig.authority, apk),
                    "application/vnd.android.package-archive");
            // NEW_TASK lets a non-activity context start the installer, and the read grant lets
            // the installer open the content URI.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            getContext().startActivity(intent);
        } catch (Exception e) {
            Logger2.error("AppUpdate.UpdateDialog", "install failed: " + e);
        }
    }
}
