package com.lannetia.networkdiagnosticlib.task;

import android.widget.TextView;

/**
 * A diagnosis that runs off the UI thread and writes its report into a TextView.
 */
public abstract class DiagnosisTask {
    protected String title;
    protected TextView outputView;

    public DiagnosisTask(String title, TextView outputView) {
        this.title = title;
        this.outputView = outputView;
    }

    public abstract Runnable getRunnable();

    /**
     * Clears the output and runs the task on a new thread.
     */
    public void start() {
        outputView.setText("");
        new Thread(getRunnable()).start();
    }

    /**
     * Appends a piece of the report to the output; post it to the view to run on the UI thread.
     */
    public class StatusMessage implements Runnable {
        private final String message;

        public StatusMessage(String message) {
            this.message = message;
        }

        @Override
        public void run() {
            outputView.append(message);
        }
    }
}
