package com.torvenix.downframework.ui.activity.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.pellanix.forum.ui.base.SyvimexFragment;
import com.torvenix.downframework.android.interfaces.NotifyAppDeleteEvent;
import com.torvenix.downframework.android.interfaces.NotifyExceptionEvent;
import com.torvenix.downframework.android.interfaces.NotifyProgressEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The forum screens' fragment base that also hears the download events: it inflates getLayoutId()
 * and hands download progress, errors and deleted apps to the three hooks, on the main thread.
 */
public abstract class BaseObserverForumFragment extends SyvimexFragment {

    public abstract int getLayoutId();

    @Override
    public int layoutId() {
        return getLayoutId();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subclasses may have registered in onCreate already.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyProgressEvent event) {
        if (event.object != null) {
            updateProgress(event.object);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyExceptionEvent event) {
        if (event.object != null) {
            handleExcption(event.object);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyAppDeleteEvent event) {
        if (event.object != null) {
            handleAppDelete(event.object);
        }
    }

    public int updateProgress(Object object) {
        return 0;
    }

    public void handleExcption(Object object) {
    }

    public void handleAppDelete(Object object) {
    }
}
