/*
 * Base fragment that passes download-framework events from EventBus to overridable hooks, run on
 * the thread that built the fragment. Each of the three event types becomes a Message, and the
 * Handler calls updateProgress, handleExcption or handleAppDelete with the event's object. The
 * hooks do nothing here, so subclasses override the ones they need. Registration happens in
 * onViewCreated, removal in onDestroy, and MessageManage is set up in onCreate and released after
 * super.onDestroy.
 */
package com.torvenix.pellanix.mvp.ui.fragment.base;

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

public abstract class BaseObserverFragment extends SyvimexFragment{

    private static final int PROGRESS_UPDATE = 0x1;
    private static final int PROGRESS_EXCEPTION = 0x2;
    private static final int APP_DELETE = 0x3;
    private Handler handler;

    public BaseObserverFragment(){
        // Messages whose obj is null are dropped, so the hooks never receive null.
        handler = new Handler(msg -> {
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
            }
            return false;
        });
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity is assigned in the parent's onAttach, which runs before onCreate.
        MessageManage.getInstance().init(activity);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated can run again for the same instance when the view is rebuilt, and EventBus
        // throws if an object registers twice.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Default hooks ignore the object; updateProgress returns the constant 0.
     */
    public int updateProgress(Object object){
        return 0;
    }

    public void handleExcption(Object object){
    }
    public void handleAppDelete(Object object){
    }
    @Subscribe
    public void onEvent(NotifyProgressEvent event) {
        Message msg=new Message();
        msg.what = PROGRESS_UPDATE;
        msg.obj = event.object;
        handler.sendMessage(msg);
    }

    @Subscribe
    public void onEvent(NotifyExceptionEvent event) {
        Message msg=new Message();
        msg.what = PROGRESS_EXCEPTION;
        msg.obj = event.object;
        handler.sendMessage(msg);
    }

    @Subscribe
    public void onEvent(NotifyAppDeleteEvent event) {
        Message msg=new Message();
        msg.what = APP_DELETE;
        msg.obj = event.object;
        handler.sendMessage(msg);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        MessageManage.getInstance().release();
    }

}
