/*
 * Loads personality items for a head-title screen and records the user's choice of one, passing
 * results to HeadTitleView. Each request method checks that the view is still set before showing
 * the loader, and each callback checks again before touching it. All failures go through the
 * shared isViewEmpty helper. The two getUserChoicePersonalities overloads send the same request
 * and differ only in what they hand back: an image URL, or a title list plus a ClickBack that is
 * notified on success.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.forum.http.api.RequestCallback;
import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.http.bean.forum.DressUpBean;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.TitleInfo;
import com.pellanix.forum.ui.presenter.Presenter;
import com.pellanix.forum.ui.view.HeadTitleView;
import com.torvenix.pellanix.mvp.ui.interfaces.ClickBack;

import java.util.ArrayList;

public class HeadTitlePresenter implements Presenter {
    private Context mContext;
    private HeadTitleView mHeadView;

    public HeadTitlePresenter(Context context, HeadTitleView headView) {
        mContext = context;
        mHeadView = headView;
    }

    @Override
    public void initialized() {

    }

    /**
     * imgUrl goes to the service. hideLoading sits inside the same check as showPersonalities, so
     * it runs only when both the view and the bean are present.
     */
    public void getPersonalities(String imgUrl) {
        if (null == mHeadView) {
            return;
        }
        mHeadView.showLoading("");
        SyvimexForumService.getPersonalities(mContext, imgUrl, new RequestCallback<DressUpBean>() {
            @Override
            public void onSuccess(DressUpBean dressUpBean) {
                if (mHeadView != null && dressUpBean != null) {
                    mHeadView.showPersonalities(dressUpBean);
                    mHeadView.hideLoading();
                }
            }

            @Override
            public void onFailure(String message) {
                isViewEmpty();
            }
        });
    }

    /**
     * Shared failure handler: it shows a fixed load error and hides the loader, or does nothing
     * when the view is null.
     */
    private void isViewEmpty() {
        if (mHeadView != null) {
            mHeadView.showError("数据加载失败！！");
            mHeadView.hideLoading();
        }
    }

    /**
     * imgUrl is not sent to the service. It is final so that the callback can give it to the view
     * along with the result.
     */
    public void getUserChoicePersonalities(String username, String pid, final String imgUrl) {
        if (null == mHeadView) {
            return;
        }
        mHeadView.showLoading("");
        SyvimexForumService.getUserChoicePersonalities(mContext, username, pid, new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo msgInfo) {
                if (mHeadView != null && msgInfo != null) {
                    mHeadView.showUserChoicePersonalities(msgInfo, imgUrl);
                    mHeadView.hideLoading();
                }
            }

            @Override
            public void onFailure(String message) {
                isViewEmpty();
            }
        });
    }

    /**
     * Sends the same request as the imgUrl overload, but the view receives the title list instead.
     */
    public void getUserChoicePersonalities(String username, String pid, final ArrayList<TitleInfo> title, final ClickBack choiceTitleInterface) {
        if (null == mHeadView) {
            return;
        }
        mHeadView.showLoading("");
        SyvimexForumService.getUserChoicePersonalities(mContext, username, pid, new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo msgInfo) {
                if (mHeadView != null && msgInfo != null) {
                    mHeadView.showUserChoicePersonalities(msgInfo, title);
                    mHeadView.hideLoading();
                }
                // This runs even when the view is gone. State 1 calls
                // choiceTitleInterface.callBack with 0, 0, an empty string and 0; any other state
                // on a non-null response toasts the server message; a null response does neither.
                if(msgInfo!=null&&msgInfo.state==1){
                    choiceTitleInterface.callBack(0,0,"",0);
                }else if (msgInfo!=null) {
                    BMToast.show(mContext,msgInfo.msg);
                }
            }

            @Override
            public void onFailure(String message) {
                isViewEmpty();
            }
        });
    }
}
