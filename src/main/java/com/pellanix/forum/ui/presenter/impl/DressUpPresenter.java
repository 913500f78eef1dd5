/*
 * Fetches the current user's center data for a dress-up screen and passes it to DressUpView.
 * detachDressUpView clears the view reference, after which both callbacks return at once, so a
 * late response does not touch a dropped view.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.forum.http.api.RequestCallback;
import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.http.bean.forum.ForumPersonal;
import com.pellanix.forum.ui.presenter.Presenter;
import com.pellanix.forum.ui.view.DressUpView;

public class DressUpPresenter implements Presenter {

    private Context mContext;
    private DressUpView mDressUpView;

    public DressUpPresenter(Context context, DressUpView dressUpView) {
        mContext = context;
        mDressUpView = dressUpView;
    }

    @Override
    public void initialized() {

    }

    public void getUserCenter() {
        mDressUpView.showLoading("");
        // The app version name is sent with its dots removed, so a name of the form a.b.c becomes
        // abc.
        String version = CheckVersionUtil.getAppVersionName(mContext).replace(".", "");
        SyvimexForumService.userCenter(version, mContext, new RequestCallback<ForumPersonal>() {
            @Override
            public void onSuccess(ForumPersonal forumPersonal) {
                if (null == mDressUpView) {
                    return;
                }
                // Only a non-null bean whose state string equals 1 counts as success. Anything
                // else shows a fixed error, and the loader is hidden on either path.
                if (forumPersonal != null && forumPersonal.state.equals("1")) {
                    mDressUpView.userCenter(forumPersonal.data);
                } else {
                    mDressUpView.showError("数据加载失败！！");
                }
                mDressUpView.hideLoading();
            }

            @Override
            public void onFailure(String message) {
                if (null == mDressUpView) {
                    return;
                }
                mDressUpView.showError("数据加载失败！！");
                mDressUpView.hideLoading();
            }
        });
    }

    /**
     * Call this when the view goes away, so that pending callbacks do nothing afterwards.
     */
    public void detachDressUpView() {
        mDressUpView = null;
    }
}
