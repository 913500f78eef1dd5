/*
 * Defines the app comment contract. Through Flowable Model calls the Presenter toggles praise,
 * loads the comment list and loads the score summary. The View shows the list, the summary or one
 * of its state screens.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo;
import com.torvenix.pellanix.data.comment.CommentScore;
import com.torvenix.forum.base.BaseView;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface AppDetailOfferContract {
    /**
     * Takes its presenter type from BaseView<Presenter>, so it pairs with the Presenter below.
     */
    interface View extends BaseView<Presenter> {
        //应用评论列表
        void appComment(boolean isFreshData, List<CommentListInfo> commentListInfoList);


        //应用评论统计
        void appStatistics(CommentScore commentScore);


        /**显示加载页面*/
        void showLoadingView();
        /**显示错误页面*/
        void showErrorView(String msg);
        /**显示无数据页面*/
        void showNoDataView();
        /**网络无连接错误 */
        void showNetWorkError();
        /**加载更多的错误 */
        void loadMoreFail();
        /**数据全部加载完毕 */
        void loadMoreEnd();

    }
    /**
     * appPraise has no View callback, so its result is seen only through the model's raw
     * DataObject.
     */
    interface Presenter {



        //添加/取消应用评论点赞
        void appPraise(Map<String, Object> queryMap);

        //应用评论列表
        void appComment(Map<String, Object> queryMap);

    //应用评论统计
        void appStatistics(Map<String, Object> queryMap);


    }
    interface Model {
         //添加/取消应用评论点赞
        Flowable<DataObject> appPraise(Map<String, Object> queryMap);


     //应用评论列表
        Flowable<DataObject<List<CommentListInfo>>> appComment(Map<String, Object> queryMap);

        //应用评论统计
        Flowable<DataObject<CommentScore>> appStatistics(Map<String, Object> queryMap);



    }
}
