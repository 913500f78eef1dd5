/*
 * Holds one AppInfo. Both the constructor and setAppInfo check it is non-null through Kotlin's
 * Intrinsics, which throws and names the parameter.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import com.torvenix.downframework.data.entity.AppInfo;

import org.jetbrains.annotations.NotNull;

final public class AppInfoHolder {
    @NotNull
    public AppInfo appInfo;

    public AppInfoHolder(@NotNull AppInfo appInfo) {
        Intrinsics.checkNotNullParameter(appInfo, "appInfo");
        this.appInfo = appInfo;
    }

    @NotNull
    public final AppInfo getAppInfo() {
        return this.appInfo;
    }

    public final void setAppInfo(@NotNull AppInfo appInfo) {
        // "<set-?>" is the parameter name reported when null is passed.
        Intrinsics.checkNotNullParameter(appInfo, "<set-?>");
        this.appInfo = appInfo;
    }


}
