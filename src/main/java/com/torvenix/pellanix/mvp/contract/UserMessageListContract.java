/*
 * Declares the roles for a paged user message list. The View has list-state callbacks and a
 * separate message-count callback.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.usercenter.event.MessageCountEntity;
import com.torvenix.pellanix.msgcenter.bean.UserMessageEntity;
import com.torvenix.pellanix.data.model.messageCenter.UserMessageListEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface UserMessageListContract {
    interface Model {
        /**
         * A single Observable carries the list response, and the View receives its entries as
         * UserMessageEntity.
         */
        Observable<DataObject<UserMessageListEntity>>  getUserMessageList(Map<String, Object> requestPathMap);
    }

    interface View{
        /**
         * The only View callback without a matching Presenter or Model method, typed by
         * MessageCountEntity.
         */
        void getMessageCount(MessageCountEntity countEntity);

        void getMessageList(boolean isRefresh, List<UserMessageEntity> messageEntity);

        void showNoDataView();

        void showErrorView(String msg);

        void showLoadingView();

        void loadMoreEnd();

        void loadMoreFail();
    }

    interface Presenter {


        void getUserMessageList(Map<String, Object> requestPathMap);
    }
}
