/*
 * Base fragment that starts MessageManage with the host activity in onCreate and releases it in
 * onDestroy. It also forwards EventBus progress and exception events, delivered on the main
 * thread, to hook methods that subclasses override. Every hook does nothing by default.
 */
package com.torvenix.pellanix.mvp.ui.fragment;

import android.os.Bundle;

import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;
import com.torvenix.downframework.android.interfaces.NotifyExceptionEvent;
import com.torvenix.downframework.android.interfaces.NotifyProgressEvent;
import com.torvenix.downframework.manage.MessageManage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseObserverFragment extends SyvimexFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册监听器
        MessageManage.getInstance().init(getActivity());

    }

    public void onPause() {
        super.onPause();

    }

    public void onResume() {
        super.onResume();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyProgressEvent event) {
        updateProgress(event.object);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyExceptionEvent event) {
        handleExcption(event.object);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销监听器
        MessageManage.getInstance().release();
    }

    public void handleExcption(Object object) {
    }

    public void handleAppDelete(Object object) {
    }

    /**
     * The default returns 0, and onEvent discards the returned value.
     */
    public int updateProgress(Object object) {
        return 0;
    }



}
