/*
 * Binds the action bar field of UpgradeVipActivity. It looks up R.id.action_bar through the same
 * imported R class and searches the decor view when no root is given. unbind clears the field and
 * throws on a second call.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.kwad.sdk.R;

public class UpgradeVipActivity_ViewBinding implements Unbinder {
    private UpgradeVipActivity target;

    @UiThread
    public UpgradeVipActivity_ViewBinding(UpgradeVipActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpgradeVipActivity_ViewBinding(UpgradeVipActivity target, View source) {
        this.target = target;

        target.mActionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'mActionBar'", SyvimexActionBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpgradeVipActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind fail at once.
        this.target = null;

        target.mActionBar = null;
    }
}
