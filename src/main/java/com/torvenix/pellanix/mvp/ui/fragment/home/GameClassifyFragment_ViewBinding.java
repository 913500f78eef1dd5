/*
 * Connects GameClassifyFragment's four view fields to views found by id under the given root, and
 * clears them again on unbind. The constructor fills all the fields at once and fails when a view
 * is missing or has another type. Each binding can be unbound only once.
 */
package com.torvenix.pellanix.mvp.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.appcenter.vm.view.ExpandView;

public class GameClassifyFragment_ViewBinding implements Unbinder {
    private GameClassifyFragment target;

    @UiThread
    public GameClassifyFragment_ViewBinding(GameClassifyFragment target, View source) {
        this.target = target;

        target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_game_classify, "field 'tvClassify'", TextView.class);
        target.ivClassifyIcon = Utils.findRequiredViewAsType(source, R.id.iv_classify_icon, "field 'ivClassifyIcon'", ImageView.class);
        target.rvExpandViewClassify = Utils.findRequiredViewAsType(source, R.id.expand_view, "field 'rvExpandViewClassify'", ExpandView.class);
        target.classifyLayout = Utils.findRequiredViewAsType(source, R.id.classifyLayout, "field 'classifyLayout'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GameClassifyFragment target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the views, so it no longer holds
        // them after unbinding.
        target.tvClassify = null;
        target.ivClassifyIcon = null;
        target.rvExpandViewClassify = null;
        target.classifyLayout = null;
    }
}
