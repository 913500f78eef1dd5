/*
 * Contract a view implements so its presenter is injected and it exposes its Context and Activity.
 */
package com.torvenix.pellanix.sandbox.presenter;

import android.app.Activity;
import android.content.Context;

/**
 *
 * View基类用于约束View层
 */
public interface BaseView<T> {
    Context getContext();//获取全局变量Context
    void setPresenter(T presenter);//Persenter接口的实例
    Activity getActivity();  
}
