/*
 * Routes download events posted on the default EventBus to hooks that subclasses override. The
 * activity registers in onCreate and gives itself to the download event hub as context. Each
 * subscribed event type passes its payload to an empty hook. onDestroy unregisters and releases
 * the hub's context only if the hub still holds this activity. A separate helper maps a stored
 * authority string to a numeric status.
 */
package com.pellanix.forum.ui.base;

import android.os.Bundle;
import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.util.PreferenceHelper;
import com.torvenix.downframework.android.interfaces.NotifyAppDeleteEvent;
import com.torvenix.downframework.android.interfaces.NotifyExceptionEvent;
import com.torvenix.downframework.android.interfaces.NotifyProgressEvent;
import app.download.control.DownloadEventHub;

public abstract class BaseForumObserverFragmentActivity extends SyvimexActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration pairs with the unregister in onDestroy, so subclasses must call
        // super.onCreate for their overridden hooks to receive events.
        EventBus.getDefault().register(this);
        DownloadEventHub.getInstance().setContext(this);
    }

    /**
     * Empty by default, so error events are dropped unless a subclass overrides it. It receives
     * the event's object exactly as posted.
     */
    public void handleExcption(Object value) {

    }

    /**
     * onEvent ignores the returned value, so the default 0 changes nothing.
     */
    public int updateProgress(Object value) {
        return 0;
    }

    public void handleAppDelete(Object value) {

    }

    @Subscribe
    public void onEvent(NotifyProgressEvent event) {
        updateProgress(event.object);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe
    public void onEvent(NotifyExceptionEvent event) {
        handleExcption(event.object);
    }

    @Subscribe
    public void onEvent(NotifyAppDeleteEvent event) {
        handleAppDelete(event.object);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Only this page's own context is cleared; a newer page may have given the hub its own.
        if (DownloadEventHub.getInstance().context == this) {
            DownloadEventHub.getInstance().clearContext();
        }
    }

    /**
     * 获取当前页面的按钮状态或者下载按钮状态
     */
    public int btnStatusOrDownLoadStatus() {
        String comment_authority_list = PreferenceHelper.INSTANCE.getString("comment_authority_list");
        // 默认为 1；含 login 时，再含 install 为 2，含 phone 为 3
        int currentStatus = 1;
        // Matching is by substring, and the phone check runs last. "login,install,phone" first
        // sets 2 and then 3. "install,phone" without login stays 1, and a null or empty value
        // gives 1.
        if (!TextUtils.isEmpty(comment_authority_list) && comment_authority_list.contains("login")) {
            currentStatus = 1;
            if (comment_authority_list.contains("install")) {
                currentStatus = 2;
            }
            if (comment_authority_list.contains("phone")) {
                currentStatus = 3;
            }
        }
        return currentStatus;
    }
}
