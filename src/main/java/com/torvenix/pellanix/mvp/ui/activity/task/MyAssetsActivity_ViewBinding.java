/*
 * Attaches the four view fields of MyAssetsActivity by looking up their ids in a root view, and
 * detaches them on unbind. The one-argument constructor uses the window's decor view as that root,
 * so it must run after the content view is set. unbind nulls every field and can succeed only
 * once.
 */
package com.torvenix.pellanix.mvp.ui.activity.task;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator;
import com.torvenix.pellanix.help.R;

public class MyAssetsActivity_ViewBinding implements Unbinder {

    private MyAssetsActivity target;

    @UiThread
    public MyAssetsActivity_ViewBinding(MyAssetsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyAssetsActivity_ViewBinding(MyAssetsActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails with an error that names the field if the id is missing or
        // the view has another type, so a layout lacking any of these views stops binding here.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mActionBar =  Utils.findRequiredViewAsType(source, com.kwad.sdk.R.id.action_bar, "field 'mActionBar'", SyvimexActionBar.class);
        target.beanNumTv = Utils.findRequiredViewAsType(source, R.id.id_tv_activity_myAssets_beanNum, "field 'beanNumTv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MyAssetsActivity target = this.target;
        // A second call finds target already null, because the first call cleared it, and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mViewPager = null;
        target.mMagicIndicator = null;
        target.mActionBar = null;
        target.beanNumTv = null;
    }
}
