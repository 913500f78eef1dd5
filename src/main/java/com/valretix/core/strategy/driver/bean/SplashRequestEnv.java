package com.valretix.core.strategy.driver.bean;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.valretix.common.utils.ActivityUtils;

import java.lang.ref.WeakReference;

/**
 * Where a splash request shows: the activity, the ad container and the skip view, held weakly.
 */
public class SplashRequestEnv {
    private WeakReference<Activity> activity = new WeakReference<>(null);
    private WeakReference<ViewGroup> container = new WeakReference<>(null);
    private WeakReference<View> skipView = new WeakReference<>(null);

    public Activity getActivity() { return activity.get(); }
    public void setActivity(Activity activity) { this.activity = new WeakReference<>(activity); }
    public ViewGroup getContainer() { return container.get(); }
    public void setContainer(ViewGroup container) { this.container = new WeakReference<>(container); }
    public View getSkipView() { return skipView.get(); }
    public void setSkipView(View skipView) { this.skipView = new WeakReference<>(skipView); }

    public boolean isActivityActive() {
        return ActivityUtils.isActivityActive(getActivity());
    }
}
