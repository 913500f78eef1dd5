/*
 * Presenter that loads community tabs and the user's posting permission, and hands each result to
 * a SelectedView. Each request method checks that a view is attached before it calls the service,
 * and each callback checks again, so after detach no further view updates happen.
 * getUserSpeechState is throttled by a timestamp shared by every instance of the class.
 */
package com.pellanix.forum.ui.presenter;

import android.content.Context;

import com.pellanix.forum.http.api.RequestCallback;
import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.http.bean.forum.CommunityBean;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.ui.view.SelectedView;

public class SelectedPresenter implements Presenter {

    /**
     * Time in milliseconds of the last request that delayReq let through; it is static, so the 500
     * ms window spans all instances of this class.
     */
    private static long ExitTime;
    private Context context;
    private SelectedView selectedView;

    public SelectedPresenter(Context context, SelectedView selectedView) {
        this.context = context;
        this.selectedView = selectedView;
    }

    /**
     * Returns true (drop the request) when called within 500 ms of the last accepted call, and
     * moves the timestamp only when a call is accepted. Example: a call at 1000 is accepted, one
     * at 1300 is dropped, and one at 1600 passes since 600 > 500. The first call always passes
     * because ExitTime starts at 0.
     */
    private boolean delayReq() {
        if(System.currentTimeMillis() - ExitTime > 500) {
            ExitTime = System.currentTimeMillis();
            return false;
        }
        return true;
    }

    @Override
    public void initialized() {

    }

    public void detach() {
        selectedView = null;
    }

    /**
     * 获取社区Tab
     */
    public void getCommunityTabs(){
        if(selectedView != null) {
            selectedView.showLoading("");
            SyvimexForumService.getCommunityTabs(context, new RequestCallback<CommunityBean>() {
                @Override
                public void onSuccess(CommunityBean bean) {
                    if(selectedView != null) {
                        // A reply counts only with state "1" and non-null data; anything else, a
                        // null bean included, shows the empty-tabs message.
                        if (bean != null && bean.state.equals("1") && bean.data != null) {
                            selectedView.showSelectedTabInfos(bean);
                            selectedView.hideLoading();
                        } else {
                            selectedView.showTabInfosEmpty("tab数据为空");
                            selectedView.hideLoading();
                        }
                    }
                }

                @Override
                public void onFailure(String message) {
                    if(selectedView != null) {
                        selectedView.showTabInfosFail(message);
                        selectedView.hideLoading();
                    }
                }
            });

        }
    }

    /**
     * 获取用户在该论坛发帖和回帖的权限
     */
    public void getUserSpeechState(String userId) {
        if(delayReq())
            return;

        if(selectedView != null) {
            SyvimexForumService.getUserSpeechState(userId,
                    context,
                    new RequestCallback<MsgInfo>() {
                        @Override
                        public void onSuccess(MsgInfo msgInfo) {
                            // Like the other callbacks, this re-checks selectedView in case
                            // detach ran before the reply arrived.
                            if(selectedView != null) {
                                selectedView.showUserSpeechState(msgInfo);
                            }
                        }

                        @Override
                        public void onFailure(String message) {
                            if(selectedView != null) {
                                selectedView.showError(message);
                            }
                        }
                    });
        }
    }
}
