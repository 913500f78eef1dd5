/*
 * Interface for an app entry shown in a list, giving its icon, a label resolved through a Context,
 * and its loading, open, delete and acceleration state.
 */
package com.solrotro.virtualbox_core.bean;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.Serializable;

/**
 * 应用程序显示的接口
 */
public interface AppData extends Serializable {

    Drawable getIcon();

    String getName(Context context);

    boolean isLoading();

    boolean isOpenState();

    boolean canDelete();

    boolean canAccelerate();

    int getAccelerateSize();
}
