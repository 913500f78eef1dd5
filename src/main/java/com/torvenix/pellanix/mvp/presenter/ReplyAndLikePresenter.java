/*
 * Serves the reply and like message lists. It loads a page of messages for a message type, fetches
 * menu counts and marks one message as read. Only the page result goes to the view. The count and
 * the read update are published on the default EventBus, and the count is posted sticky.
 * messageType is taken from the method arguments and copied onto each result, so a result carries
 * the type it was requested for. checkTokenFail can stop each response before anything is
 * delivered.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.melvoto.mvp.presenter.BasePresenter;
import com.torvenix.pellanix.data.model.messageCenter.BmMessagePageEntity;
import com.torvenix.pellanix.data.model.messageCenter.MessageMenuCountEntity;
import com.torvenix.pellanix.data.model.messageCenter.UpdateEntity;
import com.torvenix.pellanix.mvp.contract.ReplyAndLikeContract;
import com.torvenix.pellanix.mvp.model.ReplyAndLikeModel;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 类描述：回复我的和点赞我的Presenter类
 */

public class ReplyAndLikePresenter extends BasePresenter implements ReplyAndLikeContract.Presenter {
    private ReplyAndLikeContract.View mView;
    private ReplyAndLikeContract.Model mModel;

    public ReplyAndLikePresenter(ReplyAndLikeContract.View view) {
        mView = view;
        mModel = new ReplyAndLikeModel();
    }

    @Override
    public void getMessageList(long userId, int messageType, int page) {
        mModel.getMessageList(userId, messageType, page).enqueue(new Callback<BmMessagePageEntity>() {
            @Override
            public void onResponse(Call<BmMessagePageEntity> call, Response<BmMessagePageEntity> response) {
                BmMessagePageEntity entity = response.body();
                //判断token是否过期
                if (entity != null) {
                    int status = entity.getStatus();
                    String msg = entity.getMsg();
                    if (checkTokenFail(status, msg)) {
                        // A token failure ends the handler with nothing delivered to the view.
                        return;
                    }
                }

                if (entity != null) {
                    // The type comes from the method argument rather than from the server, so the
                    // entity reports the type it was requested with.
                    entity.setMessageType(messageType);
                    mView.getMessageList(entity);
                } else {
                    // Null covers both a missing body and, below, a network failure.
                    mView.getMessageList(null);
                }
            }

            @Override
            public void onFailure(Call<BmMessagePageEntity> call, Throwable t) {
                mView.getMessageList(null);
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
                    // postSticky keeps this entity as the latest MessageMenuCountEntity on the
                    // bus, so subscribers that register afterwards also receive it.
                    EventBus.getDefault().postSticky(entity);
                } else {
                    MessageMenuCountEntity entity1 = new MessageMenuCountEntity(false);
                    EventBus.getDefault().postSticky(entity1);
                }
            }

            // A failed call posts nothing, so a sticky count from an earlier success, if any,
            // stays in place.
            @Override
            public void onFailure(Call<MessageMenuCountEntity> call, Throwable t) {

            }
        });
    }

    @Override
    public void setMessageIsRead(long id, long userId, int messageType) {
        // Only id and userId go to the server; messageType stays local and is copied onto
        // whichever entity gets posted.
        mModel.setMessageIsRead(id, userId).enqueue(new Callback<UpdateEntity>() {
            @Override
            public void onResponse(Call<UpdateEntity> call, Response<UpdateEntity> response) {
                UpdateEntity entity = response.body();
                //判断token是否过期
                if (entity != null) {
                    int status = entity.getStatus();
                    String msg = entity.getMsg();
                    if (checkTokenFail(status, msg)) {
                        return;
                    }
                }

                if (entity != null) {
                    // Any body counts as success regardless of its status.
                    entity.setReqResult(true);
                    entity.setMessageType(messageType);
                    EventBus.getDefault().post(entity);
                } else {
                    // A missing body still posts an UpdateEntity, flagged false but carrying the
                    // requested type.
                    UpdateEntity entity1 = new UpdateEntity(false);
                    entity1.setMessageType(messageType);
                    EventBus.getDefault().post(entity1);
                }
            }

            @Override
            public void onFailure(Call<UpdateEntity> call, Throwable t) {
                // A failed call posts the same kind of failed update with the type, so subscribers
                // get one event per request not stopped by the token check.
                UpdateEntity entity = new UpdateEntity(false);
                entity.setMessageType(messageType);
                EventBus.getDefault().post(entity);
            }
        });
    }
}
