/*
 * Thin wrappers over the default EventBus; only register guards against a repeat, while unregister
 * and post pass straight through.
 */
package cn.com.jalralix.util;

import org.greenrobot.eventbus.EventBus;

public class EventUtil {

    /** Registers once; a repeated call (e.g. from a second onStart) is ignored. */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    /**
     * Delivered to every subscriber registered for the event's type.
     */
    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
