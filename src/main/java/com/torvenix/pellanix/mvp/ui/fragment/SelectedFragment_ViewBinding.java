/*
 * Connects the fragment's fields and click handlers to its inflated views. Each required view is
 * looked up by id in source and cast to its field type. The offline panel, load-failure panel and
 * back button get debounced listeners that call the fragment's two retry handlers and
 * gouserCenter. unbind undoes this by setting the fragment's view fields to null and removing
 * those three listeners; a second call to unbind throws.
 */
package com.torvenix.pellanix.mvp.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.torvenix.pellanix.help.R;

public class SelectedFragment_ViewBinding implements Unbinder {
    private SelectedFragment target;

    /**
     * These three views are kept so unbind can remove their listeners without looking them up
     * again.
     */
    private View viewOffline;
    private View viewLoadlose;
    private View viewBack;

    @UiThread
    public SelectedFragment_ViewBinding(final SelectedFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
        // quoted text names the field in that error.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.selected_viewpager, "field 'mViewPager'", ViewPager.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mi_selected_indicator, "field 'mIndicator'", MagicIndicator.class);
        target.mLl_content = Utils.findRequiredViewAsType(source, com.torvenix.forum.R.id.ll_selected, "field 'mLl_content'", LinearLayout.class);
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.pb_selected_progressbar, "field 'progressbar'", CommonProgressBar.class);
        View offline = Utils.findRequiredView(source, R.id.id_activity_offline, "field 'offline' and method 'onRetryforOnffile'");
        target.offline = Utils.castView(offline, R.id.id_activity_offline, "field 'offline'", LinearLayout.class);
        viewOffline = offline;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // current one, so a double tap triggers only one retry.
        offline.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRetryforOnffile();
            }
        });
        View loadlose = Utils.findRequiredView(source, R.id.id_activity_loadlose, "field 'loadlose' and method 'onRetryforLoadLose'");
        target.loadlose = Utils.castView(loadlose, R.id.id_activity_loadlose, "field 'loadlose'", LinearLayout.class);
        viewLoadlose = loadlose;
        loadlose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRetryforLoadLose();
            }
        });
        target.mIvPostDrafts = Utils.findRequiredViewAsType(source, R.id.iv_post_drafts, "field 'mIvPostDrafts'", ImageView.class);
        target.mLayoutSection = Utils.findRequiredViewAsType(source, R.id.layout_section, "field 'mLayoutSection'", FrameLayout.class);
        target.mIvBBSSearch = Utils.findRequiredViewAsType(source, R.id.iv_bbs_search, "field 'mIvBBSSearch'", ImageView.class);
        // The back button has no field in the fragment; only its click listener is attached.
        View back = Utils.findRequiredView(source, com.torvenix.forum.R.id.id_ib_view_actionBar_back, "method 'gouserCenter'");
        viewBack = back;
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gouserCenter();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectedFragment target = this.target;
        // The check fails on a second call because target is cleared right after it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mIndicator = null;
        target.mLl_content = null;
        target.progressbar = null;
        target.offline = null;
        target.loadlose = null;
        target.mIvPostDrafts = null;
        target.mLayoutSection = null;
        target.mIvBBSSearch = null;

        // Removing the listeners drops the references to the fragment that the anonymous listeners
        // hold.
        viewOffline.setOnClickListener(null);
        viewOffline = null;
        viewLoadlose.setOnClickListener(null);
        viewLoadlose = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
