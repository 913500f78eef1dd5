/*
 * An AppData list entry for adding an app. One flag picks both the icon and the name, either the
 * local variant or the mod variant. Every other AppData query gets a fixed answer: the entry can
 * never be deleted, opened, loaded or accelerated.
 */
package com.torvenix.pellanix.sandbox.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.syvimex.bean.AppData;
import com.torvenix.pellanix.sandbox.R;

import app.lib.base.utils.context.ActivityUtils;

/**
 * 添加程序 按钮
 */
public class AddAppButton implements AppData {
    public Drawable icon;

    public boolean isLocal = false;

    public AddAppButton(Context context) {
        // Uses the non-local (mod) variant.
        this(context, false);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public AddAppButton(Context context, boolean isLocal) {

        // With an invalid context no drawable is loaded, so getIcon returns null. The flag is
        // still stored below.
        if(!ActivityUtils.isContextInvalid(context)){
            if (isLocal) {
                icon = context.getResources().getDrawable(R.drawable.icon_local_add_game);
            } else {
                icon = context.getResources().getDrawable(R.drawable.icon_mod_add_game);
            }
        }
        this.isLocal = isLocal;
    }

    @Override
    public boolean canDelete() {
        return false;
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    @Override
    public String getName(Context context) {
        // The flag is read on each call, so the name follows the same choice as the icon.
        if (isLocal) {
            return context.getString(R.string.add_local_app);
        } else {
            return context.getString(R.string.add_mod_app);
        }

    }

    public boolean isLocal() {
        return isLocal;
    }

    @Override
    public boolean isOpenState() {
        return false;
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public int getAccelerateSize() {
        return 0;
    }

    @Override
    public boolean canAccelerate() {
        return false;
    }
}
