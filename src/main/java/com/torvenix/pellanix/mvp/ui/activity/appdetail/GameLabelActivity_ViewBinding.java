/*
 * Binds the flow layout and action bar of GameLabelActivity by view id and clears both again in
 * unbind.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.FlowLineNewLinLayout;
import com.torvenix.pellanix.help.R;

public class GameLabelActivity_ViewBinding implements Unbinder {
    private GameLabelActivity target;

    @UiThread
    public GameLabelActivity_ViewBinding(GameLabelActivity target) {
        // The window's decor view is the root under which both ids are looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GameLabelActivity_ViewBinding(GameLabelActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, so a
        // layout without these views fails at bind time.
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", FlowLineNewLinLayout.class);
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_actionBar, "field 'actionBar'", SyvimexActionBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameLabelActivity target = this.target;
        // A second unbind throws, because target was already cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flowLayout = null;
        target.actionBar = null;
    }
}
