/*
 * Supplies a fixed grid entry whose icon and label both come from app resources and which answers
 * false to every capability and state query, with no install listener and no install text.
 */
package com.fennonor.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.syvimex.bean.AppData;
import com.torvenix.pellanix.sandbox.R;

public class AddAppButton implements AppData {
    private Drawable icon;

    public AddAppButton(Context context) {
        // The icon is resolved once here, so getIcon returns the same Drawable on every call,
        // while the label is looked up on each getName call through the caller's context.
        icon = context.getResources().getDrawable(R.drawable.icon_addvirtual_app);
    }



    @Override
    public boolean canReorder() {
        return false;
    }

    @Override
    public boolean isFirstOpen() {
        return false;
    }

    @Override
    public boolean canDelete() {
        return false;
    }

    @Override
    public boolean canCreateShortcut() {
        return false;
    }

    @Override
    public boolean canLaunch() {
        return false;
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    @Override
    public String getName(Context context) {
        return context.getString(R.string.sandbox_home_add_app);
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public boolean isShowTestFlag() {
        return false;
    }

    @Override
    public View.OnClickListener getInstallListener() {
        return null;
    }

    @Override
    public String getInstallText() {
        return null;
    }

    @Override
    public boolean isCanInstall() {
        return false;
    }
}
