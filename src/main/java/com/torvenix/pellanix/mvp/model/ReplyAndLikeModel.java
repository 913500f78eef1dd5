/*
 * Implements the reply and like message requests, returning each module's retrofit2 Call unsent
 * for the caller to execute or enqueue.
 */
package com.torvenix.pellanix.mvp.model;

import com.torvenix.pellanix.data.model.messageCenter.BmMessagePageEntity;
import com.torvenix.pellanix.data.model.messageCenter.MessageMenuCountEntity;
import com.torvenix.pellanix.data.model.messageCenter.UpdateEntity;
import com.torvenix.pellanix.http.SyvimexMessageModule;
import com.torvenix.pellanix.mvp.contract.ReplyAndLikeContract;

import retrofit2.Call;

/**
 * Every request goes through SyvimexMessageModule.
 */
public class ReplyAndLikeModel implements ReplyAndLikeContract.Model {
    @Override
    public Call<BmMessagePageEntity> getMessageList(long userId, int page, int size) {
        return SyvimexMessageModule.getInstance().getMessageList(userId, page, size);
    }

    @Override
    public Call<MessageMenuCountEntity> getMenuCount(long userId) {
        return SyvimexMessageModule.getInstance().getMenuCount(userId);
    }

    @Override
    public Call<UpdateEntity> setMessageIsRead(long userId, long messageId) {
        return SyvimexMessageModule.getInstance().setMessageIsRead(userId, messageId);
    }
}
