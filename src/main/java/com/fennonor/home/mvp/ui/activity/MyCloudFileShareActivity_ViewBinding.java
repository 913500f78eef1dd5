/*
 * Butter Knife binding for MyCloudFileShareActivity: the constructor finds the action bar, tab bar
 * and pager by id and stores them in the activity's fields. unbind sets those fields back to null.
 */
package com.fennonor.home.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator;
import com.torvenix.basecommonres.R;

public class MyCloudFileShareActivity_ViewBinding implements Unbinder {
    private MyCloudFileShareActivity target;

    @UiThread
    public MyCloudFileShareActivity_ViewBinding(MyCloudFileShareActivity target) {
        // Searches from the window's decor view, so the activity's content must already be set or
        // the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCloudFileShareActivity_ViewBinding(MyCloudFileShareActivity target, View source) {
        this.target = target;

        target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", SyvimexActionBar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.tabLayout, "field 'tabLayout'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCloudFileShareActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
