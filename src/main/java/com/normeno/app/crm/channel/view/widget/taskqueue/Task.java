/*
 * canRun tells whether the step is already satisfied; run performs it.
 */
package com.normeno.app.crm.channel.view.widget.taskqueue;

/**
 *
 * @desc 任务
 */
public interface Task {
    boolean canRun();

    void run();
}
