/*
 * Process-wide registry of parameterless callbacks: code registers a Listener, and notifyListeners
 * calls onNotify on each registered one in the order they were added. Add, remove and notify all
 * synchronize on the single instance, so registration cannot interleave with a notification pass
 * from another thread.
 */
package com.cmcm.cmgame.listener;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听 扩展管理单例， 从SingletonHolder来
 */
public class ListenerManager {

    public static final class SingletonHolder {
        /**
         * Built when the holder class is first loaded, which the JVM does once, on the first
         * getInstance call, giving lazy and thread-safe creation.
         */
        public static final ListenerManager INSTANCE = new ListenerManager();

        public static ListenerManager getInstance() {
            return INSTANCE;
        }
    }
    public static ListenerManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public List<Listener> listeners = new ArrayList<>();

    public interface Listener {
        void onNotify();
    }

    public synchronized void addListener(Listener listener) {
        // Nulls are ignored, and so are listeners already present by equals, so adding one twice
        // still notifies it once per pass.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(Listener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public synchronized void notifyListeners() {
        for (Listener listener : listeners) {
            if (listener != null) {
                listener.onNotify();
            }
        }
    }

}
