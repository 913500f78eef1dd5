/*
 * Declares paging the reply and like message list, reading its menu counts and marking one message
 * as read. The model returns retrofit2 Calls, which the caller has to execute or enqueue.
 */
package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.data.model.messageCenter.BmMessagePageEntity;
import com.torvenix.pellanix.data.model.messageCenter.MessageMenuCountEntity;
import com.torvenix.pellanix.data.model.messageCenter.UpdateEntity;

import retrofit2.Call;

/**
 * @Description app消息中心提醒点赞数 评论数
 */
public interface ReplyAndLikeContract {
    interface Model {
        Call<BmMessagePageEntity> getMessageList(long userId, int page, int size);
        Call<MessageMenuCountEntity> getMenuCount(long userId);
        Call<UpdateEntity> setMessageIsRead(long id,long userId);
    }

    interface Presenter {
        void getMessageList(long userId, int page, int size);
        void getMenuCount(long userId);
        void setMessageIsRead(long messageId, long messageType, int position);
    }
    /**
     * Only the message page has a view callback; menu counts and read marks have none.
     */
    interface View {
        void getMessageList(BmMessagePageEntity data);
    }
}
