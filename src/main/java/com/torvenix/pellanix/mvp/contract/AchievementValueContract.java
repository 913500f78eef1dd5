/*
 * Defines the growth-value detail list contract: the Presenter passes a query map to the Model,
 * whose Observable yields a list the View shows afresh or appends, with callbacks for loading,
 * error, empty and paging-end states.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.achievement.AchievementDetailsEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface AchievementValueContract {
    interface View {

        //成长值明细
        void achievementDetails(boolean isFreshData, List<AchievementDetailsEntity> achievementDetailsEntityList);

        /**显示加载页面*/
        void showLoadingView();
        /**显示错误页面*/
        void showErrorView(String msg);
        /**显示没有数据页面*/
        void showNoDataView();
        /**加载更多失败*/
        void loadMoreAppListFail();
        /**没有更多数据*/
        void loadMoreAppListEnd();


    }

    /**
     * Paging values travel inside queryMap, as there is no separate page argument.
     */
    interface Presenter {


        //成长值明细
        void achievementDetails(Map<String, Object> queryMap);

    }

    interface Model {
        //成长值明细
        Observable<DataObject<List<AchievementDetailsEntity>>> achievementDetails(Map<String, Object> queryMap);

    }
}
