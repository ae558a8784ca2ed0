/*
 * Wraps the process-wide default EventBus behind one dispatcher, created on the first getInstance
 * call. register and unregister check the current registration state first, so null or repeated
 * calls do nothing. post drops null events. Because of the lifecycle annotations, the dispatcher
 * can be added as a lifecycle observer; the owner is then registered on create and unregistered on
 * destroy.
 */
package com.normeno.app.crm.channel.event;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 事件分发器
 */
public class EventDispatcher implements LifecycleObserver {
    private static EventDispatcher instance;
    private final EventBus eventBus;

    private EventDispatcher(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    public static EventDispatcher getInstance() {
        if (instance == null) {
            instance = new EventDispatcher(EventBus.getDefault());
        }
        return instance;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void register(Object subscriber) {
        if (subscriber != null && !eventBus.isRegistered(subscriber)) {
            eventBus.register(subscriber);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void unregister(Object subscriber) {
        if (subscriber != null && eventBus.isRegistered(subscriber)) {
            eventBus.unregister(subscriber);
        }
    }

    public <T> void post(CodedEvent<T> event) {
        if (event != null) {
            eventBus.post(event);
        }
    }
}
