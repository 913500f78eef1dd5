package com.torvenix.pellanix.sandbox.presenter;

/**
 *
 * Presenter基类用于约束Presenter层
 */
public interface BasePresenter {
    //Presenter需要执行的任务
    void start();
}
