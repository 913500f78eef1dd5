/*
 * Single back-press hook returning a boolean, used for fragment stack management.
 */
package com.torvenix.pellanix.mvp.ui.interfaces;

/**
 *  允许被fragment退栈的Activity实现的接口
 */
//fragment栈管理
public interface IFragmentBackHandler {

    boolean onBackPressed();
}
