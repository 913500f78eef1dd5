package com.torvenix.forum.base;

/**
 * Base type for presenters: the view calls start once its views are found, to load the first data.
 */
public interface BasePresenter {

    default void start() {
    }
}
