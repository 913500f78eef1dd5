/*
 * Fragment base that relays download progress, download errors and app-removal events from
 * EventBus into hooks that subclasses override. Each of the three @Subscribe methods wraps its
 * event object in a Message tagged by kind and posts it to a Handler, whose callback calls
 * updateProgress, handleExcption or handleAppDelete on that Handler's Looper thread. The
 * subscription starts once the view is created and ends in onDestroy, and MessageManage is
 * initialised in onCreate and released in onDestroy.
 */
package com.torvenix.basecommonres.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.Nullable;

import com.torvenix.downframework.android.interfaces.NotifyAppDeleteEvent;
import com.torvenix.downframework.android.interfaces.NotifyExceptionEvent;
import com.torvenix.downframework.android.interfaces.NotifyProgressEvent;
import com.torvenix.downframework.manage.MessageManage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 处理下载进度、异常和应用删除事件
 */
public abstract class BaseObserverFragment extends SyvimexFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity is set in SyvimexFragment.onAttach, which runs before onCreate.
        MessageManage.getInstance().init(activity);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated can run again when the view is recreated, and EventBus throws if the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        MessageManage.getInstance().release();
    }

    private static final int PROGRESS_UPDATE = 1;
    private static final int PROGRESS_EXCEPTION = 2;
    private static final int APP_DELETE = 3;
    /**
     * Built with no Looper argument, so it uses the Looper of the thread that creates the
     * fragment. A message whose obj is null is dropped, and returning false lets normal Handler
     * handling run as well.
     */
    private Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case PROGRESS_UPDATE:
                if(msg.obj != null){
                    updateProgress(msg.obj);
                }
                break;
            case PROGRESS_EXCEPTION:
                if(msg.obj != null){
                    handleExcption(msg.obj);
                }
                break;
            case APP_DELETE:
                if(msg.obj != null){
                    handleAppDelete(msg.obj);
                }
                break;
            default:
                break;
        }

        return false;
    });

    @Subscribe
    public void onEvent(NotifyProgressEvent event){
        Object object = event.object;
        Message msg = new Message();
        msg.what = PROGRESS_UPDATE;
        msg.obj = object;
        // Posting through the Handler moves the hook call off the thread that posted the event and
        // onto the Handler's thread.
        handler.sendMessage(msg);
    }

    @Subscribe
    public void onEvent(NotifyExceptionEvent event){
        Message msg = new Message();
        msg.what = PROGRESS_EXCEPTION;
        msg.obj = event.object;
        handler.sendMessage(msg);
    }

    @Subscribe
    public void onEvent(NotifyAppDeleteEvent event){
        Message msg = new Message();
        msg.what = APP_DELETE;
        msg.obj = event.object;
        handler.sendMessage(msg);
    }

    /**
     * The Handler callback ignores this return value.
     */
    public int updateProgress(Object object) {
        return 0;
    }

    public void handleExcption(Object object) {
    }

    public void handleAppDelete(Object object) {
    }
}
