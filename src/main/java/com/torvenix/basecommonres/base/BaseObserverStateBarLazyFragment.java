/*
 * Lazy-loading fragment base that adds the same download-event relay on top of the status-bar lazy
 * fragment. EventBus delivers progress, error and app-removal events to the three @Subscribe
 * methods, which tag each event object by kind and post it to a Handler. The Handler's callback
 * then calls updateProgress, handleExcption or handleAppDelete on its Looper thread. Registration
 * happens after the view is created and lasts until onDestroy, and MessageManage is tied to
 * onCreate and onDestroy.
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
import org.jetbrains.annotations.NotNull;

public abstract class BaseObserverStateBarLazyFragment extends BaseStateBarLazyFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses getActivity() directly, since this class has no cached activity field.
        MessageManage.getInstance().init(getActivity());
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view can be created more than once during the fragment's life, and EventBus throws
        // on a second register of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, so no further events reach hooks once destruction
        // begins.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        MessageManage.getInstance().release();
    }

    private static final int PROGRESS_UPDATE = 1;
    private static final int PROGRESS_EXCEPTION = 2;
    private static final int APP_DELETE = 3;
    /**
     * Created without a Looper argument, so it is tied to the Looper of the thread that constructs
     * the fragment. Messages with a null obj never reach a hook, and returning false leaves the
     * Handler's own handleMessage free to run.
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
        // Handing the event to the Handler makes the hook run on the Handler's thread instead of
        // the poster's thread.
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
     * The value returned here is not used by the Handler callback.
     */
    public int updateProgress(Object object) {
        return 0;
    }

    public void handleExcption(Object object) {
    }

    public void handleAppDelete(Object object) {
    }
}
