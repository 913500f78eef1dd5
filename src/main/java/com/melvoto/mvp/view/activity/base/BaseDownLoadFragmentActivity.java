/*
 * Base activity for screens that follow downloads: it registers with the default EventBus and
 * initialises the MessageManage singleton in onCreate, then passes progress and exception events
 * to updateProgress and handleExcption. Those hooks do nothing by default, so subclasses override
 * them. onDestroy unregisters from EventBus and releases MessageManage.
 */
package com.melvoto.mvp.view.activity.base;

import android.os.Bundle;

import com.torvenix.downframework.android.interfaces.NotifyExceptionEvent;
import com.torvenix.downframework.android.interfaces.NotifyProgressEvent;
import com.torvenix.downframework.manage.MessageManage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseDownLoadFragmentActivity extends AtBaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes after super.onCreate, so the layout and bound views exist before any
        // event can arrive.
        EventBus.getDefault().register (this);
        MessageManage.getInstance().init (this);

    }

    @Override
    protected void onPause() {
        super.onPause ();

    }

    @Override
    protected void onResume() {
        super.onResume ();

    }

    /**
     * With no thread mode given, EventBus calls this on the thread that posted the event.
     */
    @Subscribe
    public void onEvent(NotifyProgressEvent event) {

        updateProgress (event.object);
    }

    @Subscribe
    public void onEvent(NotifyExceptionEvent event) {
        handleExcption (event.object);
    }

    /**
     * The default returns 0 and ignores the event.
     */
    public int updateProgress(Object object){
        return 0;
    }

    public void handleExcption(Object object){

    }

    public void handleAppDelete(Object object){

    }


    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events reaching an activity that is being
        // torn down.
        EventBus.getDefault ().unregister (this);
        super.onDestroy ();
        MessageManage.getInstance ().release ();
    }


}
