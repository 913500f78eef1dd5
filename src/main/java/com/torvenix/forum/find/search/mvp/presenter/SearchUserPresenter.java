/*
 * Drives the user-search screen with two requests. A paged user search has its outcome sorted into
 * refresh, load-more, empty and failure view calls. A follow change sends its result, or null on
 * failure, back to the view with the list position it concerns. Both run on the IO scheduler,
 * deliver on the main thread and are bound to the view's lifecycle through bindAutoDispose.
 */
package com.torvenix.forum.find.search.mvp.presenter;

import android.text.TextUtils;

import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.find.search.bean.SearchUserBean;
import com.torvenix.forum.find.search.mvp.contract.SearchUserContract;
import com.torvenix.forum.utils.CheckUtils;
import com.torvenix.forum.utils.ConstantUtils;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class SearchUserPresenter implements SearchUserContract.Presenter {

    private final SearchUserContract.View mView;

    private final SearchUserContract.Model mModel;

    public SearchUserPresenter(SearchUserContract.View view, SearchUserContract.Model model) {
        // The null checks come before setPresenter, so the view is handed a fully built presenter.
        mView = CheckUtils.checkNotNull(view);
        mModel = CheckUtils.checkNotNull(model);
        mView.setPresenter(this);
    }

    @Override
    public void searchUserList(final Map<String, String> map) {
        mModel.searchUserList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<ForumDataObject<List<SearchUserBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForumDataObject<List<SearchUserBean>> object) {
                        // Success here means a state equal to ConstantUtils.state. Any other state
                        // is routed to onError with the server message.
                        if (TextUtils.equals(ConstantUtils.state, object.getState())) {
                            // Unlike the post and video search presenters, this one treats
                            // page_start "1" as the first page. "1" with users calls
                            // showData(true, ...), "1" with none shows the empty view, and "2"
                            // with none calls loadMoreEnd.
                            if (TextUtils.equals(String.valueOf(1), map.get("page_start"))) {//下拉刷新
                                if (object.getData() != null && object.getData().size() > 0) {
                                    mView.showData(true, object.getData());
                                } else {
                                    mView.showNoDataView();
                                }
                            } else {//加载更多
                                if (object.getData() != null && object.getData().size() > 0) {
                                    mView.showData(false, object.getData());
                                } else {
                                    mView.loadMoreEnd();
                                }

                            }
                        } else {
                            onError(new Throwable(object.getMsg()));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The same page_start test decides whether an error replaces the screen or
                        // only fails the load-more step.
                        if (TextUtils.equals(String.valueOf(1), map.get("page_start"))) {
                            mView.showErrorView(throwable.getMessage());
                        } else {
                            mView.loadMoreFail();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void alterAttention(Map<String, String> follows, final int position) {
        // Bound to the view lifecycle like the search, so the follow result stops once the view
        // is gone.
        mModel.alterAttention(follows)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new MySubscriber<GVDataObject>() {
                    // position is passed back untouched, so the view can update the row that
                    // started the follow change.
                    @Override
                    public void onNext(GVDataObject gvDataObject) {
                        mView.alterAttention(gvDataObject, position);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A null result tells the view that the follow change failed for that
                        // position.
                        mView.alterAttention(null, position);
                    }
                });
    }
}
