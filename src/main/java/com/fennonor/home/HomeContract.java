/*
 * Groups the home screen's view and presenter interfaces; the view is typed to accept a
 * HomePresenter. The presenter takes add, GMS add, install-update and delete requests, each add
 * with a user id. The view receives full-list loads, errors, launcher item changes and a GMS
 * install prompt.
 */
package com.fennonor.home;

import com.syvimex.bean.AppData;
import com.syvimex.bean.AppInfoLite;
import com.torvenix.downframework.data.entity.AppInfo;

import java.util.List;

public class HomeContract {

    public interface HomeView extends BaseView<HomeContract.HomePresenter>{

        /**
         * 整体数据加载完成
         * @param dataList
         */
        void loadFinish(List<AppData> dataList);
        void loadError(Throwable e);
        void refreshLauncherItem(AppData appData,String status,int installType);
        void errorInstallApp(String pkg);
        void addAppToLauncher(final AppData appData);
        void removeAppToLauncher(final AppData appData);
        void askInstallGms();
    }

    public interface HomePresenter extends BasePresenter{
        void dataChanged();
        /**
         * The three add methods take the same parameters: a shared AppInfo, an AppInfoLite and a
         * user id.
         */
        void addApp(AppInfo sharedApp,AppInfoLite intentAppInfo,int UserId);
        void addGMSApp(AppInfo sharedApp,AppInfoLite intentAppInfo,int UserId);
        void addInstallUpdate(AppInfo sharedApp,AppInfoLite intentAppInfo,int UserId);
        void deleteApp(AppData app);
    }


}
