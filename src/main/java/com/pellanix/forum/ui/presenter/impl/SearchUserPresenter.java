/*
 * Searches users by keyword through SyvimexForumService and passes the results to a
 * SearchUserView. Each request shows loading, the callback branches on the response state and on
 * how many entries come back, and loading is hidden at the end of each branch. detachAuditView
 * sets the view to null so that later callbacks do nothing.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.forum.http.api.RequestCallback;
import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.http.bean.forum.SearchUserBean;
import com.pellanix.forum.ui.presenter.Presenter;
import com.pellanix.forum.ui.view.SearchUserView;

public class SearchUserPresenter implements Presenter {
    private Context mContext;
    private SearchUserView mView;

    public SearchUserPresenter(Context context, SearchUserView view) {
        this.mContext = context;
        this.mView = view;
    }

    @Override
    public void initialized() {

    }


    /**
     * 搜索用户
     */
    public void getSearchTopicList(final String key, final int page_start, int pageSize) {
        mView.showLoading("");
        SyvimexForumService.getSearchUserList(mContext, key, page_start, pageSize, new RequestCallback<SearchUserBean>() {
            @Override
            public void onSuccess(SearchUserBean bean) {
                if (null == mView) {
                    return;
                }
                // A state of "0" shows the response msg as a toast and empty code 1001 whatever
                // the page, then hides loading and returns early.
                if (null != bean && bean.state.equals("0")) {
                    BMToast.showSingleToast(mContext, bean.msg);
                    mView.showListEmpty(1001);
                    mView.hideLoading();
                    return;
                } else if (bean != null && bean.data != null && bean.data.list_moderator.size() > 0) {
                    mView.showSearchUserList(bean);
                } else {
                    // page_start 0 gives 1001 and later pages give 1002; for example, page_start
                    // 10 with an empty list gives 1002.
                    if (page_start == 0) {
                        mView.showListEmpty(1001);
                    } else {
                        mView.showListEmpty(1002);
                    }
                }
                mView.hideLoading();
            }

            @Override
            public void onFailure(String errorMsg) {
                if (null == mView) {
                    return;
                }
                // errorMsg is not shown; the view receives a fixed message instead.
                mView.showError("\u6570\u636e\u52a0\u8f7d\u5931\u8d25\uff01\uff01");
                mView.hideLoading();
            }
        });
    }

    /**
     * 分离界面
     */
    public void detachAuditView() {
        mView = null;
    }
}
