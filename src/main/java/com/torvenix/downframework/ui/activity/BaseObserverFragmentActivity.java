package com.torvenix.downframework.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.downframework.android.interfaces.NotifyAppDeleteEvent;
import com.torvenix.downframework.android.interfaces.NotifyExceptionEvent;
import com.torvenix.downframework.android.interfaces.NotifyProgressEvent;
import com.torvenix.downframework.manage.MessageManage;
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Data-binding activity that follows the download engine: while it lives it holds the message
 * manager's context and receives the progress, error and delete events on the main thread.
 */
public abstract class BaseObserverFragmentActivity<T extends ViewDataBinding> extends BmBaseActivity<T> {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MessageManage.getInstance().init(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        MessageManage.getInstance().release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyProgressEvent event) {
        updateProgress(event.object);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyExceptionEvent event) {
        handleExcption(event.object);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyAppDeleteEvent event) {
        handleAppDelete(event.object);
    }

    public int updateProgress(Object obj) {
        return 0;
    }

    public void handleExcption(Object obj) {
    }

    public void handleAppDelete(Object obj) {
    }
}
