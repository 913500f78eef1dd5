package com.cmcm.cmgame.utils;

/**
 * Creates one instance on first get() and hands the same instance out after that.
 */
public abstract class Factory<T> {
    private volatile T instance;

    public abstract T create();

    public final T get() {
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    instance = create();
                }
            }
        }
        return instance;
    }
}
