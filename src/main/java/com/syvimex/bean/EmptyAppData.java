/*
 * A null-object AppData that stands for "no app". Each capability and state check returns false.
 * The name, icon, install text and install listener all return null. Callers that render an
 * AppData must therefore handle null values, and they get a disabled entry.
 */
package com.syvimex.bean;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 表示空的应用数据
 */
public class EmptyAppData implements AppData {

    @Override
    public String getName(Context context) {
        return null;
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
    public boolean canDelete() {
        return false;
    }

    @Override
    public boolean canReorder() {
        return false;
    }

    @Override
    public Drawable getIcon() {
        return null;
    }

    @Override
    public String getInstallText() {
        return null;
    }

    @Override
    public View.OnClickListener getInstallListener() {
        return null;
    }

    @Override
    public boolean isCanInstall() {
        return false;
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
    public boolean isFirstOpen() {
        return false;
    }
}
