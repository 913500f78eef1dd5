/*
 * Connects the four views of an APK list row to the holder's fields and later releases them. The
 * constructor must run once, and then unbind may be called once.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.forum.R;

public class ApkListAdapter$ApkListVH_ViewBinding implements Unbinder {
    private ApkListAdapter.ApkListVH target;

    @UiThread
    public ApkListAdapter$ApkListVH_ViewBinding(ApkListAdapter.ApkListVH target, View source) {
        this.target = target;

        // Each lookup finds the id under source and casts it to the given type. The quoted field
        // name is used in the error message when the view is missing.
        target.appIcon = Utils.findRequiredViewAsType(source, R.id.app_icon, "field 'appIcon'", ImageView.class);
        target.appName = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.app_name, "field 'appName'", TextView.class);
        target.appVersion = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.app_version, "field 'appVersion'", TextView.class);
        target.appSize = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.app_size, "field 'appSize'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ApkListAdapter.ApkListVH target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so any later call reaches the check above and
        // fails.
        this.target = null;

        target.appIcon = null;
        target.appName = null;
        target.appVersion = null;
        target.appSize = null;
    }
}
