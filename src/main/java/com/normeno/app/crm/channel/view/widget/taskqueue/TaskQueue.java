/*
 * Holds the state TaskDispatcher drives: a FIFO of pending tasks, the task last started, and the
 * callback for when the FIFO empties.
 */
package com.normeno.app.crm.channel.view.widget.taskqueue;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 *
 * @desc 任务队列
 */
public class TaskQueue {
    private Queue<Task> tasks;
    private FinishCallback finishCallback;


    /**
     * Stays set after its run until it is replaced or reset.
     */
    private Task current;


    public TaskQueue() {
        // ArrayDeque rejects null, so enqueueing null throws.
        tasks = new ArrayDeque<>();
    }

    public FinishCallback getFinishCallback() {
        return finishCallback;
    }

    public void setCurrent(Task current) {
        this.current = current;
    }

    public Task getCurrent() {
        return current;
    }


    public void setFinishCallback(FinishCallback finishCallback) {
        this.finishCallback = finishCallback;
    }

    public Queue<Task> getTasks() {
        return tasks;
    }

    public TaskQueue enqueue(Task task){
        tasks.add(task);
        return this;
    }

}
