/*
 * Binds the activity's four view fields from a root view by id and clears them again through
 * ButterKnife's Unbinder contract.
 */
package com.torvenix.pellanix.mvp.ui.activity.homepage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator;
import com.torvenix.pellanix.help.R;

public class AppCommonIndicatorActivity_ViewBinding implements Unbinder {
    private AppCommonIndicatorActivity target;

    /**
     * Uses the window's decor view as the root to search.
     */
    @UiThread
    public AppCommonIndicatorActivity_ViewBinding(AppCommonIndicatorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppCommonIndicatorActivity_ViewBinding(AppCommonIndicatorActivity target, View source) {
        this.target = target;

        target.downloadBac = Utils.findRequiredViewAsType(source, R.id.home_detail_title, "field 'downloadBac'", SyvimexActionBar.class);
        target.indicatorMagic = Utils.findRequiredViewAsType(source, R.id.id_mi_activity_commonIndicator_magicIndicator, "field 'indicatorMagic'", MagicIndicator.class);
        target.fragmentContainerVp = Utils.findRequiredViewAsType(source, R.id.id_vp_activity_commonIndicator_fragmentContainer, "field 'fragmentContainerVp'", ViewPager.class);
        target.lineButtom = Utils.findRequiredView(source, com.torvenix.forum.R.id.line_bottom, "field 'lineButtom'");
    }

    /**
     * The target is cleared first, so a second call throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        AppCommonIndicatorActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.downloadBac = null;
        target.indicatorMagic = null;
        target.fragmentContainerVp = null;
        target.lineButtom = null;
    }
}
