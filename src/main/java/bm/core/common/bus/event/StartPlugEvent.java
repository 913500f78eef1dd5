package bm.core.common.bus.event;

import com.torvenix.downframework.data.entity.AppInfo;

/**
 * Asks the home page to start appInfo's game in the sandbox plug, downloading the plug first when
 * it is missing or out of date.
 */
public class StartPlugEvent {

    private final AppInfo appInfo;

    public StartPlugEvent(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }
}
