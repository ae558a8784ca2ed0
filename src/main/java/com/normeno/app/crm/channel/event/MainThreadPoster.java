/*
 * Posts Runnables to a Handler and tracks each pending task in a doubly linked list that ends at a
 * sentinel head node. newTask links a node just before the head, and the Handler queues that
 * node's WeakTask. When the WeakTask runs, it unlinks its node and then runs the Runnable, if that
 * Runnable is still reachable. All nodes share one lock, so posting threads and the handler's
 * thread never relink the list at the same time.
 */
package com.normeno.app.crm.channel.event;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 通过 Handler 投递任务，任务节点以弱引用持有
 */
public class MainThreadPoster {
    //线程锁，任务栈可能在多个线程中操作，因此需要加锁
    private Lock lock = new ReentrantLock();
    /**
     * 发帖任务栈的头结点
     */
    @VisibleForTesting
    final TaskNode head = new TaskNode(lock, null);
    /**
     * handler for posting tasks
     */
    private final CallbackHandler handler = new CallbackHandler();

    /**
     * 在给定的 Runnable 任务中创建一个栈节点
     *
     * @param runnable 任务
     * @return 栈节点
     */
    private WeakTask newTask(@NonNull Runnable runnable) {
        // The annotation isn't enforced at runtime, so this check throws before any node is linked
        // into the list.
        if (runnable == null) {
            throw new NullPointerException("Runnable can't be null");
        }
        TaskNode headChild = new TaskNode(lock, runnable);
        head.insertBefore(headChild);
        return headChild.task;
    }


    /**
     * 把任务放到 Handler 的消息队列里
     *
     * @param runnable 任务
     * @return true 表示成功加入到消息队列
     */
    public final boolean post(@NonNull Runnable runnable) {
        return handler.post(newTask(runnable));
    }

    /**
     * 延迟一段时间后，把任务放进 Handler 的消息队列
     *
     * @param runnable    任务
     * @param delayMillis 延迟
     * @return true 表示成功加入到消息队列
     */
    public final boolean postDelayed(Runnable runnable, long delayMillis) {
        return handler.postDelayed(newTask(runnable), delayMillis);
    }

    /**
     * 任务栈节点
     */
    static class TaskNode {

        /**
         * 微任务
         */
        @NonNull
        final WeakTask task;
        /**
         * 锁
         */
        @NonNull
        Lock lock;
        @Nullable
        TaskNode prev;
        @Nullable
        TaskNode next;

        public TaskNode(@NonNull Lock lock, @NonNull Runnable runnable) {
            this.lock = lock;
            // The sentinel head passes a null Runnable here. The task holds its node only weakly,
            // so the list links are what keep the node reachable until remove clears them.
            this.task = new WeakTask(new WeakReference<>(runnable), new WeakReference<TaskNode>(this));
        }

        /**
         * 从任务栈中移除任务
         */
        public WeakTask remove() {
            lock.lock();
            try {
                // Example: with X <-> Y <-> head, removing Y sets X.next to head and head.prev to
                // X. The null checks cover a node at either end of the list.
                if (next != null) {
                    next.prev = prev;
                }
                if (prev != null) {
                    prev.next = next;
                }
                next = null;
                prev = null;
            } finally {
                lock.unlock();
            }
            return task;
        }

        /**
         * 在当前节点前，插入节点
         *
         * @param taskNode 发帖任务节点
         */
        public void insertBefore(@NonNull TaskNode taskNode) {
            lock.lock();
            try {
                // Example: inserting X before a lone head gives X <-> head. Inserting Y next sets
                // X.next to Y and gives X <-> Y <-> head, so the newest task always sits just
                // before the head.
                if (prev != null) {
                    prev.next = taskNode;
                }
                taskNode.prev = prev;
                prev = taskNode;
                taskNode.next = this;
            } finally {
                lock.unlock();
            }
        }
    }

    /**
     * 执行时先从任务栈移除自身节点，再执行任务
     */
    static class WeakTask implements Runnable {

        private final WeakReference<Runnable> runnableRef;
        private final WeakReference<TaskNode> nodeRef;

        WeakTask(WeakReference<Runnable> runnableRef, WeakReference<TaskNode> nodeRef) {
            this.runnableRef = runnableRef;
            this.nodeRef = nodeRef;
        }

        @Override
        public void run() {
            Runnable task = runnableRef.get();
            TaskNode node = nodeRef.get();
            if (node != null) {
                // The node is unlinked before the Runnable runs, so it leaves the list even if the
                // Runnable throws.
                node.remove();
            }
            if (task != null) {
                task.run();
            }
        }
    }

    /**
     * 把消息转交给回调的 Handler
     */
    private static class CallbackHandler extends Handler {

        private final WeakReference<Callback> callbackRef = null;

        /**
         * The no-argument Handler constructor binds to the Looper of the thread that builds the
         * poster. Tasks run on that thread, and construction fails on a thread without a Looper.
         */
        CallbackHandler() {
        }

        /**
         * Runnables sent by post and postDelayed run directly as message callbacks and never reach
         * this method.
         */
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (callbackRef == null) {
                return;
            }
            Callback callback = callbackRef.get();
            if (callback == null) {
                return;
            }
            callback.handleMessage(msg);
        }
    }
}
