/*
 * Invoked by TaskDispatcher when no queued tasks remain, then cleared.
 */
package com.normeno.app.crm.channel.view.widget.taskqueue;

/**
 *
 * @desc 结束的回调
 */
public interface FinishCallback {
    void call();
}
