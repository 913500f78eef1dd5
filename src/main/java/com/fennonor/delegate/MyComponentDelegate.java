/*
 * Implements ComponentDelegate with every hook left empty. Application creation, activity create,
 * resume, pause and destroy, and sent broadcasts therefore pass through this delegate without
 * added behaviour.
 */
package com.fennonor.delegate;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.torvenix.shahe.d.hook.delegate.ComponentDelegate;

public class MyComponentDelegate implements ComponentDelegate {
    /**
     * Both application hooks receive the Application but neither reads nor changes it.
     */
    @Override
    public void beforeApplicationCreate(Application application) {

    }

    @Override
    public void afterApplicationCreate(Application application) {

    }

    @Override
    public void beforeActivityCreate(Activity activity) {

    }

    @Override
    public void afterActivityCreate(Activity activity) {

    }

    @Override
    public void beforeActivityResume(Activity activity) {

    }

    @Override
    public void afterActivityResume(Activity activity) {

    }

    @Override
    public void beforeActivityPause(Activity activity) {

    }

    @Override
    public void afterActivityPause(Activity activity) {

    }

    @Override
    public void beforeActivityDestroy(Activity activity) {

    }

    @Override
    public void afterActivityDestroy(Activity activity) {

    }

    /**
     * The outgoing intent is neither read nor altered, so broadcasts go out as they are.
     */
    @Override
    public void onSendBroadcast(Intent intent) {

    }
}
