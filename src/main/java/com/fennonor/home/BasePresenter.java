/*
 * Presenter contract with one start method that begins the presenter's work.
 */
package com.fennonor.home;

public interface BasePresenter {
    void start();
}
