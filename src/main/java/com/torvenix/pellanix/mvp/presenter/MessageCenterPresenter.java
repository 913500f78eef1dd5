/*
 * Drives a message center with three enqueued Retrofit calls: reading unread-message state,
 * marking all messages of an app as read, and counting messages per menu. The first two hand an
 * UnReadMessageReadEntity to the same view method, so the callback alone does not show which
 * request produced it. The menu count is never given to the view. It is published on the default
 * EventBus instead. In each case checkTokenFail can end the response early. Otherwise the entity's
 * success flag is true for a server body and false for a placeholder.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.melvoto.mvp.presenter.BasePresenter;
import com.torvenix.pellanix.data.model.messageCenter.MessageMenuCountEntity;
import com.torvenix.pellanix.data.model.messageCenter.UnReadMessageReadEntity;
import com.torvenix.pellanix.mvp.contract.MessageCenterContract;
import com.torvenix.pellanix.mvp.model.MessageCenterModel;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 类描述：消息中心的Presenter类
 */

public class MessageCenterPresenter extends BasePresenter implements MessageCenterContract.Presenter {
    private MessageCenterContract.View mView;
    private MessageCenterContract.Model mModel;

    public MessageCenterPresenter(MessageCenterContract.View view) {
        mView = view;
        mModel = new MessageCenterModel();
    }

    @Override
    public void getUnReadMessageRead(long userId, int messageType, String pushType) {
        // The response body is the entity itself rather than a DataObject wrapper, so status and
        // message are read directly from it.
        mModel.getUnReadMessageRead(userId, messageType, pushType).enqueue(new Callback<UnReadMessageReadEntity>() {
            @Override
            public void onResponse(Call<UnReadMessageReadEntity> call, Response<UnReadMessageReadEntity> response) {
                UnReadMessageReadEntity entity = response.body();
                //判断token是否过期
                if (entity != null) {
                    int status = entity.getStatus();
                    String msg = entity.getMsg();
                    if (checkTokenFail(status, msg)) {
                        // On a token failure no result is delivered, neither the body nor a
                        // placeholder.
                        return;
                    }
                }

                if (entity != null) {
                    // Any non-null body counts as success whatever its status, since only the
                    // token check looks at status.
                    entity.setRequestSuccess(true);
                    mView.unReadMessage(entity);
                } else {
                    UnReadMessageReadEntity entity1 = new UnReadMessageReadEntity(false);
                    mView.unReadMessage(entity1);
                }
            }

            @Override
            public void onFailure(Call<UnReadMessageReadEntity> call, Throwable t) {
                UnReadMessageReadEntity entity = new UnReadMessageReadEntity(false);
                mView.unReadMessage(entity);
            }
        });
    }

    @Override
    public void setAllIsRead(long userId, long appid) {
        // Marking all as read reuses the unread response type and view callback, so the view
        // handles this result in the same place as getUnReadMessageRead.
        mModel.setAllIsRead(userId, appid).enqueue(new Callback<UnReadMessageReadEntity>() {
            @Override
            public void onResponse(Call<UnReadMessageReadEntity> call, Response<UnReadMessageReadEntity> response) {
                UnReadMessageReadEntity entity = response.body();
                //判断token是否过期
                if (entity != null) {
                    int status = entity.getStatus();
                    String msg = entity.getMsg();
                    if (checkTokenFail(status, msg)) {
                        return;
                    }
                }

                if (entity != null) {
                    entity.setRequestSuccess(true);
                    mView.unReadMessage(entity);
                } else {
                    UnReadMessageReadEntity entity1 = new UnReadMessageReadEntity(false);
                    mView.unReadMessage(entity1);
                }
            }

            @Override
            public void onFailure(Call<UnReadMessageReadEntity> call, Throwable t) {
                UnReadMessageReadEntity entity = new UnReadMessageReadEntity(false);
                mView.unReadMessage(entity);
            }
        });
    }

    @Override
    public void getMenuCount(long userId) {
        mModel.getMenuCount(userId).enqueue(new Callback<MessageMenuCountEntity>() {
            @Override
            public void onResponse(Call<MessageMenuCountEntity> call, Response<MessageMenuCountEntity> response) {
                MessageMenuCountEntity entity = response.body();
                //判断token是否过期
                if (entity != null) {
                    int status = entity.getStatus();
                    String msg = entity.getMsg();
                    if (checkTokenFail(status, msg)) {
                        return;
                    }
                }

                if (entity != null) {
                    entity.setResultSucc(true);
                    // The count is posted as a plain, non-sticky event, so only subscribers
                    // registered at this moment receive it.
                    EventBus.getDefault().post(entity);
                } else {
                    MessageMenuCountEntity entity1 = new MessageMenuCountEntity(false);
                    EventBus.getDefault().post(entity1);
                }
            }

            @Override
            public void onFailure(Call<MessageMenuCountEntity> call, Throwable t) {
                // A failed call still posts an entity flagged false, so each request not stopped
                // by the token check yields exactly one event.
                MessageMenuCountEntity entity = new MessageMenuCountEntity(false);
                EventBus.getDefault().post(entity);
            }
        });
    }
}
