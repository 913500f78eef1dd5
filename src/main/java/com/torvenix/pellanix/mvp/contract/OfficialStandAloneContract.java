/*
 * The Model returns a Flowable of DataNewObject, which is not wrapped in DataObject, while the
 * View receives a List of BmHomeNewTemplates with a loadMore flag; turning one into the other is
 * up to the implementation.
 */
package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeNewTemplates;
import com.torvenix.pellanix.data.model.home.DataNewObject;
import com.torvenix.basecommonres.base.BaseAutoDisposeView;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 首页 官方单机列表
 */
public interface OfficialStandAloneContract {
    /**
     * Extends BaseAutoDisposeView, so implementations also provide that base interface's members.
     */
    public interface View extends BaseAutoDisposeView {

        void getStandAloneData(boolean loadMore,List<BmHomeNewTemplates> tds);

        void showNoDataView();

        void showLoadingView();

        void showErrorView(String message);

        //加载更多
        void loadMoreTemplatesEnd();
        void loadMoreTemplatesFail();

    }

    public interface Model {
        Flowable<DataNewObject> getStandAloneData( Map<String, Object> params);
    }

    public interface Presenter {

        void getStandAloneData( Map<String, Object> params);
    }
}
