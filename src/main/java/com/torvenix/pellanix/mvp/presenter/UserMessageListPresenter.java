/*
 * Loads one page of the user's message list through the model on an IO thread and hands the
 * outcome to the view on the main thread. The caller's "pageNum" entry picks the mode. Page 1 also
 * copies per-category counts into the MessageCountEntity instance, then shows the list or an empty
 * view. Other pages append results or end paging. A failed status goes through onError, which
 * shows a full error view on page 1 and a load-more failure otherwise.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.usercenter.event.MessageCountEntity;
import com.torvenix.pellanix.data.model.messageCenter.UserMessageListEntity;
import com.torvenix.pellanix.mvp.contract.UserMessageListContract;
import com.torvenix.pellanix.mvp.model.UserMessageListModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/** 
 * @description  消息列表
 */

public class UserMessageListPresenter implements UserMessageListContract.Presenter {

    private Context mContext;
    private UserMessageListContract.Model mModel;
    private UserMessageListContract.View mView;

    public UserMessageListPresenter(Context context, UserMessageListContract.View view){
        this.mContext = context;
        this.mView = view;
        this.mModel = new UserMessageListModel();
    }

    @Override
    public void getUserMessageList(final Map<String, Object> params) {
        // observeOn moves onNext and onError to the main thread, so the view may touch widgets
        // directly.
        mModel.getUserMessageList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<UserMessageListEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<UserMessageListEntity> dataObject) {
                        // Status 1 is the only success value; a null response or any other status
                        // becomes an error in the else branch.
                        if (dataObject != null && dataObject.getStatus() == 1) {

                            // Both sides are compared as strings, so pageNum given as the Integer
                            // 1 or the String "1" counts as page 1. A missing key becomes "null"
                            // and is treated as a later page.
                            if (TextUtils.equals(String.valueOf(1), String.valueOf(params.get("pageNum")))) {

                                if (dataObject.getContent() != null) {

                                    //消息统计
                                    MessageCountEntity messageCount = MessageCountEntity.getInstance();
                                    // Counts are written only on page 1, so loading later pages
                                    // leaves the instance from getInstance() unchanged.
                                    messageCount.setReplyPraiseTotalNum(dataObject.getContent().getReplyPraiseTotalNum());
                                    messageCount.setReplyNum(dataObject.getContent().getReplyNum());
                                    messageCount.setPraiseNum(dataObject.getContent().getPraiseNum());
                                    messageCount.setNoticeNum(dataObject.getContent().getNoticeNum());
                                    messageCount.setSystemNum(dataObject.getContent().getSystemNum());
                                    if (mView != null) {
                                        // Counts reach the view before the list, even when the
                                        // message list turns out empty.
                                        mView.getMessageCount(messageCount);
                                    }

                                    //实体列表
                                    if (dataObject.getContent().getMessages() != null && dataObject.getContent().getMessages().size() > 0) {

                                        if (mView != null) {
                                            mView.getMessageList(true, dataObject.getContent().getMessages());
                                        }

                                    } else {
                                        if (mView != null) {
                                            mView.showNoDataView();
                                        }
                                    }
                                } else {
                                    if (mView != null) {
                                        mView.showNoDataView();
                                    }
                                }

                            } else {

                                // On later pages a null content, a null list or an empty list
                                // means no more data and ends paging, not an error.
                                if (dataObject.getContent() != null && dataObject.getContent().getMessages() != null && dataObject.getContent().getMessages().size() > 0) {

                                    if (mView != null) {
                                        mView.getMessageList(false, dataObject.getContent().getMessages());
                                    }

                                } else {
                                    if (mView != null) {
                                        mView.loadMoreEnd();
                                    }
                                }

                            }

                        } else {
                            // A null response gives an empty message. Calling onError directly
                            // keeps the page split in one place, so status 0 on page 2, for
                            // example, ends in loadMoreFail.
                            String errorMsg = ObjectUtils.isEmpty(dataObject) ? "" : dataObject.getMsg();
                            onError(new Throwable(errorMsg));
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null){
                            if (TextUtils.equals(String.valueOf(1),String.valueOf(params.get("pageNum")))) {
                                mView.showErrorView(e.getMessage());
                            } else {
                                mView.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
