package com.torvenix.pellanix.mvp.model;

import com.torvenix.pellanix.data.model.messageCenter.MessageMenuCountEntity;
import com.torvenix.pellanix.data.model.messageCenter.UnReadMessageReadEntity;
import com.torvenix.pellanix.http.SyvimexApiModule;
import com.torvenix.pellanix.http.SyvimexMessageModule;
import com.torvenix.pellanix.mvp.contract.MessageCenterContract;

import retrofit2.Call;

/**
 * Implements the message center requests over two singleton modules. The unread page comes from
 * SyvimexApiModule, while mark-all-read and menu counts come from SyvimexMessageModule. Each
 * method returns a retrofit2 Call that the caller executes or enqueues.
 */
public class MessageCenterModel implements MessageCenterContract.Model {
    @Override
    public Call<UnReadMessageReadEntity> getUnReadMessageRead(long userId, int pageSize,String type) {
        return SyvimexApiModule.getInstance().getUnReadMessageRead(userId,pageSize, type);
    }

    @Override
    public Call<UnReadMessageReadEntity> setAllIsRead(long userId, long messageType) {
        // Mark-all-read answers with the same UnReadMessageReadEntity type as the unread page.
        return SyvimexMessageModule.getInstance().setAllIsRead(userId, messageType);
    }

    @Override
    public Call<MessageMenuCountEntity> getMenuCount(long userId) {
        return SyvimexMessageModule.getInstance().getMenuCount(userId);
    }
}
