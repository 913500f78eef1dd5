/*
 * Declares three message center requests: a page of unread messages of a given type, marking every
 * message of one type as read, and per-menu counts. Only the unread page has a view callback.
 */
package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.data.model.messageCenter.MessageMenuCountEntity;
import com.torvenix.pellanix.data.model.messageCenter.UnReadMessageReadEntity;

import retrofit2.Call;

/**
 * @Description 消息相关（app消息中心）
 */
public interface MessageCenterContract {
    interface Model {
        Call<UnReadMessageReadEntity> getUnReadMessageRead(long userId,int pageSize,String type);
        Call<UnReadMessageReadEntity> setAllIsRead(long userId,long messageType);
        Call<MessageMenuCountEntity> getMenuCount(long userId);
    }

    interface View {
        void unReadMessage(UnReadMessageReadEntity data);
    }

    interface Presenter {
        void getUnReadMessageRead(long userId,int page,String type);
        void setAllIsRead(long userId,long messageType);
        void getMenuCount(long userId);
    }
}
