/*
 * Runs a keyword topic search, optionally limited by a forum id, and maps the result to a
 * SearchTopicView. Each request shows the loading state, then the callback chooses between a
 * state-message path, a list path and numeric empty codes, hiding loading at the end of each
 * branch. detachAuditView sets the view to null so that late callbacks return early.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.forum.http.api.RequestCallback;
import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.http.bean.forum.TopicListInfo;
import com.pellanix.forum.ui.presenter.Presenter;
import com.pellanix.forum.ui.view.SearchTopicView;

public class SearchTopicPresenter implements Presenter {
    private Context mContext;
    private SearchTopicView mView;

    public SearchTopicPresenter(Context context, SearchTopicView view) {
        this.mContext = context;
        this.mView = view;
    }

    @Override
    public void initialized() {

    }


    /**
     * 搜索帖子
     */
    public void getSearchTopicList(final String key, final int page_start, int pageSize, String fid) {
        // Unlike the callbacks, this line does not check whether the view is still attached.
        mView.showLoading("");
        SyvimexForumService.getSearchTopicList(key, page_start, pageSize, mContext, fid, new RequestCallback<TopicListInfo>() {
            @Override
            public void onSuccess(TopicListInfo topicListInfo) {
                if (null == mView) {
                    return;
                }
                // A state of "0" takes its own path: the response msg is shown as a toast, empty
                // code 1001 is reported whatever the page, and the method hides loading itself and
                // returns early.
                if (null != topicListInfo && topicListInfo.state.equals("0")) {
                    BMToast.showSingleToast(mContext, topicListInfo.msg);
                    mView.showListEmpty(1001);
                    mView.hideLoading();
                    return;
                } else if (topicListInfo != null && topicListInfo.data != null && topicListInfo.data.size() > 0) {
                    mView.showSearchTopicList(topicListInfo);
                } else {
                    // The first page (page_start 0) reports 1001 and any later page reports 1002,
                    // so page_start 20 with no results gives 1002.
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
                // A fixed message is shown in place of errorMsg.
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
