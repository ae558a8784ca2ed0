package com.lannetia.networkdiagnosticlib.task;

/**
 * Receives the diagnosis output: each new piece of the report, and the final status.
 */
public interface TaskListener {

    void showMessage(String msg);

    void onStatus(String status);
}
