/*
 * Fills the fragment's view fields by id from the inflated layout and clears them on unbind. The
 * constructor looks up eight views with findRequiredViewAsType, which fails when an id is missing
 * or the view has the wrong type. unbind nulls the same fields and may only run once.
 */
package com.torvenix.pellanix.mvp.ui.fragment.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator;
import com.google.android.material.appbar.AppBarLayout;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.widget.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

public class CourseFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null on unbind, which makes a second unbind throw.
     */
    private CourseFragment target;

    @UiThread
    public CourseFragment_ViewBinding(CourseFragment target, View source) {
        this.target = target;

        target.redPoint = Utils.findRequiredViewAsType(source, R.id.id_iv_fragment_manager_redPoint, "field 'redPoint'", ImageView.class);
        target.headImgView = Utils.findRequiredViewAsType(source, R.id.id_iv_fragment_manager_userCenter, "field 'headImgView'", CircleImageView.class);
        target.mLayoutManage = Utils.findRequiredViewAsType(source, R.id.manage_msg, "field 'mLayoutManage'", FrameLayout.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        target.mViewMagic = Utils.findRequiredViewAsType(source, R.id.view_course, "field 'mViewMagic'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_course, "field 'mViewPager'", ViewPager.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appBarLayout'", AppBarLayout.class);
        target.mTvCourseOfficial = Utils.findRequiredViewAsType(source, R.id.tv_course_official, "field 'mTvCourseOfficial'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseFragment target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as spent before the fields are nulled.
        this.target = null;

        target.redPoint = null;
        target.headImgView = null;
        target.mLayoutManage = null;
        target.mBanner = null;
        target.mViewMagic = null;
        target.mViewPager = null;
        target.appBarLayout = null;
        target.mTvCourseOfficial = null;
    }
}
