/*
 * Runs a singleton queue of gated tasks one at a time. enqueue keeps only tasks whose canRun is
 * false, dispatchNext starts the next one, and the finish callback fires once the queue is empty.
 */
package com.normeno.app.crm.channel.view.widget.taskqueue;

/**
 *
 * @desc 任务分发中心
 */
public class TaskDispatcher {

    TaskQueue queue = new TaskQueue();

    private static class Holder {
        private static TaskDispatcher instance = new TaskDispatcher();
    }

    public static TaskDispatcher getInstance() {
        return TaskDispatcher.Holder.instance;
    }


    /**
     * Starting with a callback clears any queue left from a previous run.
     */
    public TaskDispatcher withFinishCallback(FinishCallback fc) {
        reset();
        queue.setFinishCallback(fc);
        return this;
    }

    public void dispatchNext(){
        // Waits while the running task's condition still fails, e.g. a LoginTask until login
        // succeeds.
        if (queue.getCurrent() != null && !queue.getCurrent().canRun()){
            return;
        }
        if (queue.getTasks().size() == 0 && queue.getFinishCallback() != null){
            queue.getFinishCallback().call();
            reset();
        }else {
            Task task = queue.getTasks().poll();
            if (task != null){
                queue.setCurrent(task);
                task.run();
            }
        }
    }

    public TaskDispatcher enqueue(Task task){
        // Tasks that are already satisfied are never queued.
        if (task.canRun()){
            return this;
        }
        queue.enqueue(task);
        return this;
    }

    public void reset(){
        queue.getTasks().clear();
        queue.setFinishCallback((FinishCallback) null);
        queue.setCurrent(null);
    }


}
