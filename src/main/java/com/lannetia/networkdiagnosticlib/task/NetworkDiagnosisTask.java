/*
 * Runs a network diagnosis from the Runnable that getRunnable hands out, but only when
 * READ_PHONE_STATE is already granted, and shows the diagnoser's progress in a TextView. The task
 * passes itself to NetworkDiagnoser as the listener. showMessage then receives progress text and
 * posts it to the view's UI thread as a StatusMessage, while onStatus ignores status updates.
 */
package com.lannetia.networkdiagnosticlib.task;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class NetworkDiagnosisTask extends DiagnosisTask implements TaskListener {
    String apiKey = "";
    String apiSecret = "";
    String accountId = "";
    Activity activity;
    String title;
    TextView outputView;

    public NetworkDiagnosisTask(Activity context, String title, TextView outputView, String  apiKey, String  apiSecret,String accountId){
        super(title,outputView);
        this.activity = context;
        this.title = title;
        this.outputView = outputView;
        this.apiKey = apiKey;
        this.apiSecret = apiSecret;
        this.accountId = accountId;
    }

    @Override
    public Runnable getRunnable(){
        return permissionTask;
    }

    @Override
    public void showMessage(String msg) {
        this.outputView.post(new StatusMessage(msg));
    }

    @Override
    public void onStatus(String status) {

    }


    /**
     * Without the permission, this run only requests it with request code 1 and ends, so the
     * diagnosis runs only on a run where the permission is already granted. Any exception,
     * including one from the diagnoser, is printed and posted to the view as text.
     */
    public Runnable permissionTask = new Runnable() {
        @Override
        public void run() {
            try {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                } else {
                    // The account, credentials and title are passed in, with empty strings for the
                    // remaining parameters and this task as the listener. The diagnoser runs with
                    // debug on and an empty argument array, on the thread that runs this Runnable.
                    NetworkDiagnoser networkDiagnoser = new NetworkDiagnoser(activity.getApplicationContext(), ""+accountId, apiKey, apiSecret, "", "", title, "", "", "","",NetworkDiagnosisTask.this);
                    networkDiagnoser.setDebug(true);
                    String[] args = {};
                    networkDiagnoser.run(args);
                }
            } catch (Exception e) {
                e.printStackTrace();
                outputView.post(new StatusMessage(e.toString() + "\n"));
            }

        }
    };
}
