/*
 * Describes an app entry for display: its name and icon, what the user may do with it (shortcut,
 * launch, delete, reorder) and its install button state. Extending Serializable lets
 * implementations be passed as serialized data.
 */
package com.syvimex.bean;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.io.Serializable;

/**
 * 应用的信息抽象接口
 */
public interface AppData extends Serializable {

    /**
     * 获取应用程序的名字
     *
     * @return 应用程序的名字
     */
    String getName(Context context);

    boolean canCreateShortcut();

    boolean canLaunch();

    boolean canDelete();

    boolean canReorder();

    /**
     * 获取应用程序的图标
     *
     * @return 应用程序图标
     */
    Drawable getIcon();

    String getInstallText();

    View.OnClickListener getInstallListener();

    boolean isCanInstall();

    boolean isLoading();

    boolean isShowTestFlag();

    boolean isFirstOpen();

}
