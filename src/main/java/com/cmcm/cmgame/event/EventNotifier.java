package com.cmcm.cmgame.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the cube's cards that the list moved (scrolled or laid out), so they check what is on
 * screen: icons to load, cards shown to report.
 */
public final class EventNotifier {
    private static final EventNotifier INSTANCE = new EventNotifier();

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public interface Listener {
        void onNotify();
    }

    public static EventNotifier getInstance() {
        return INSTANCE;
    }

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void notifyListeners() {
        for (Listener listener : listeners) {
            listener.onNotify();
        }
    }
}
