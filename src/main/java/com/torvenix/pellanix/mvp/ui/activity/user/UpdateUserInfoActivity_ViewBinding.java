/*
 * Binds the single action bar field of UpdateUserInfoActivity by id, searching the window's decor
 * view when no root is given. unbind clears the field and throws if it is called a second time.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.torvenix.pellanix.help.R;

public class UpdateUserInfoActivity_ViewBinding implements Unbinder {
    private UpdateUserInfoActivity target;

    @UiThread
    public UpdateUserInfoActivity_ViewBinding(UpdateUserInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateUserInfoActivity_ViewBinding(UpdateUserInfoActivity target, View source) {
        this.target = target;

        // Throws if the layout lacks this id or holds a different view type there.
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_userInfo_actionBar, "field 'actionBar'", SyvimexActionBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateUserInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.actionBar = null;
    }
}
