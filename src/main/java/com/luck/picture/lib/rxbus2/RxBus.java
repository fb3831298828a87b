/*
 * Routes posted objects through one serialized PublishSubject to subscriber methods found by
 * reflection. register walks the subscriber's class and superclasses for @Subscribe methods with
 * one parameter and gives each its own filtered subscription, kept per subscriber in a map;
 * unregister disposes them all. Plain posts reach handlers whose code is -1 and whose parameter
 * type matches; coded posts are wrapped in Message and reach only handlers with the same code.
 */
package com.luck.picture.lib.rxbus2;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 基于 RxJava2 的事件总线：register 的对象中带 {@link Subscribe} 的方法收到类型相符的事件。
 */
public class RxBus {
    /**
     * Volatile so the double-checked lock in getDefault publishes a fully built instance.
     */
    private static volatile RxBus defaultInstance;

    /**
     * Serialized so posts from several threads reach observers one at a time.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    /**
     * Guarded by the synchronized methods; keys use the subscriber's equals and hashCode.
     */
    private final Map<Object, CompositeDisposable> subscriptions = new HashMap<>();

    public static RxBus getDefault() {
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RxBus();
                }
            }
        }
        return defaultInstance;
    }

    /** 带事件码的事件 */
    private static final class Message {
        final int code;
        final Object event;

        Message(int code, Object event) {
            this.code = code;
            this.event = event;
        }
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public void post(int code, Object event) {
        bus.onNext(new Message(code, event));
    }

    public synchronized boolean isRegistered(Object subscriber) {
        return subscriptions.containsKey(subscriber);
    }

    public synchronized void register(final Object subscriber) {
        // Registering twice is a no-op, so a handler is never subscribed twice.
        if (subscriptions.containsKey(subscriber)) {
            return;
        }
        CompositeDisposable disposables = new CompositeDisposable();
        for (Class<?> clazz = subscriber.getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
            for (final Method method : clazz.getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe == null || method.getParameterTypes().length != 1) {
                    continue;
                }
                // Lets private handler methods be invoked.
                method.setAccessible(true);
                disposables.add(subscribe(subscriber, method, subscribe));
            }
        }
        subscriptions.put(subscriber, disposables);
    }

    private Disposable subscribe(final Object subscriber, final Method method, final Subscribe subscribe) {
        final Class<?> eventType = box(method.getParameterTypes()[0]);
        final int code = subscribe.code();
        return bus.filter(new Predicate<Object>() {
            @Override
            public boolean test(Object o) {
                // Example: post(5, "hi") reaches @Subscribe(code = 5) void on(String s) but not a
                // handler with the default code, while post("hi") reaches only the latter.
                if (code == -1) {
                    return !(o instanceof Message) && eventType.isInstance(o);
                }
                return o instanceof Message && ((Message) o).code == code && eventType.isInstance(((Message) o).event);
            }
        }).observeOn(schedulerOf(subscribe.threadMode())).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                Object event = o instanceof Message ? ((Message) o).event : o;
                try {
                    method.invoke(subscriber, event);
                } catch (IllegalAccessException e) {
                    // Exceptions thrown here end this handler's subscription and go to RxJava's
                    // global error handler, so later events no longer reach this method.
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException(e.getCause());
                }
            }
        });
    }

    private static Scheduler schedulerOf(ThreadMode mode) {
        switch (mode) {
            case MAIN:
                return AndroidSchedulers.mainThread();
            case NEW_THREAD:
                return Schedulers.newThread();
            case BACKGROUND:
                return Schedulers.io();
            default:
                // CURRENT_THREAD and POSTING land here, so the handler runs on the posting thread.
                return Schedulers.trampoline();
        }
    }

    /**
     * Maps a primitive parameter type to its wrapper, since posted events are objects and
     * int.class.isInstance is false for an Integer.
     */
    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) {
            return Integer.class;
        }
        if (type == boolean.class) {
            return Boolean.class;
        }
        if (type == long.class) {
            return Long.class;
        }
        if (type == float.class) {
            return Float.class;
        }
        if (type == double.class) {
            return Double.class;
        }
        return type;
    }

    public synchronized void unregister(Object subscriber) {
        CompositeDisposable disposables = subscriptions.remove(subscriber);
        if (disposables != null) {
            // Disposing stops further delivery to this subscriber's handlers.
            disposables.dispose();
        }
    }
}
