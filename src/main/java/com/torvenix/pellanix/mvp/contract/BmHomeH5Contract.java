/*
 * Contract for an H5 home tab: page templates load through a Flowable, and an endless app list
 * loads through an Observable of DataObject-wrapped AppInfoEntity lists. The void Presenter
 * methods each take a parameter map, and the View, which extends BaseAutoDisposeView, gets
 * loading, error and empty callbacks plus separate end and failure callbacks for template paging
 * and for the app list.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeNewTemplates;
import com.torvenix.pellanix.data.model.home.DataNewObject;
import com.torvenix.basecommonres.base.BaseAutoDisposeView;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface BmHomeH5Contract {
    interface Model {
        //加载H5的模板数据
        Flowable<DataNewObject> getHomeH5Data(Map<String, Object> map);

        //加载H5的无限滚动应用
        Observable<DataObject<List<AppInfoEntity>>> getInfiniteAppList(Map<String, Object> map);
    }


    interface Presenter {
        void getHomeH5Data(Map<String, Object> map);

        void getInfiniteAppList(Map<String, Object> map);
    }

    interface View extends BaseAutoDisposeView {

        void showLoadingView();

        void showErrorView(String message);

        void showNoDataView();

        /**
         * isRefresh and time arrive with each template batch, so the View can tell a refresh from
         * an appended page.
         */
        void getHomeH5Data(boolean isRefresh, int time, List<BmHomeNewTemplates> datas);

        void loadMoreTemplatesEnd();

        void loadMoreTemplatesFail();

        void getInfiniteAppList(List<AppInfoEntity> datas);

        void loadMoreAppListEnd();

        void loadMoreAppListFail();
    }
}
