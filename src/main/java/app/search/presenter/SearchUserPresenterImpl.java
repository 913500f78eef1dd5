/*
 * Runs user search and GV requests for the user search screen. Each request is fetched on the io
 * scheduler and handled on the main thread, with its subscription bound to the view. Search
 * results become first-page, appended-page, empty, end-of-list or error states. GV results go to
 * the view with the list position the caller passed in.
 */
package app.search.presenter;

import android.text.TextUtils;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import app.common.util.BaseObserver;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.find.search.bean.SearchUserBean;

import app.search.contract.SearchUserContract;
import forum.banner.Preconditions;
import com.torvenix.forum.banner.ForumConstants;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class SearchUserPresenterImpl implements SearchUserContract.SearchUserPresenter {

    public final SearchUserContract.SearchUserView view;
    public final SearchUserContract.UserDataSource repository;

    public SearchUserPresenterImpl(SearchUserContract.SearchUserView view, SearchUserContract.UserDataSource repository) {
        // Both arguments must be non-null, and the presenter hands itself to the view before any
        // request can be made.
        this.view = Preconditions.checkNotNull(view);
        this.repository = Preconditions.checkNotNull(repository);
        this.view.setPresenter(this);
    }

    @Override
    public void searchUsers(Map<String, String> params) {
        repository.searchUsers(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<ForumDataObject<List<SearchUserBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForumDataObject<List<SearchUserBean>> userBeanListForumDataObject) {
                        // Success is judged by ForumConstants.STATE_SUCCESS; any other state
                        // becomes an error carrying the server message.
                        if (TextUtils.equals(ForumConstants.STATE_SUCCESS,userBeanListForumDataObject.getState())) {
                            // User search counts pages from "1"
                            if (TextUtils.equals(String.valueOf(1),params.get("page_start"))) {
                                // Example: page_start "1" with two users gives showUsers(true,
                                // ...), while an empty or null list on that page shows the no-data
                                // view.
                                if (userBeanListForumDataObject.getData() != null && userBeanListForumDataObject.getData().size() >0 ) {
                                    view.showUsers(true, userBeanListForumDataObject.getData());
                                } else {
                                    view.showNoDataView();
                                }
                            } else {
                                // Any other page_start value, including "0" or a missing key, is a
                                // later page, and an empty result there means no more users.
                                if (userBeanListForumDataObject.getData() != null && userBeanListForumDataObject.getData().size() >0 ) {
                                    view.showUsers(false, userBeanListForumDataObject.getData());
                                } else {
                                    view.showNoMoreData();
                                }
                            }
                        } else {
                            onError(new Throwable(userBeanListForumDataObject.getMsg()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors use the same first-page test as onNext, so only a failure on page
                        // "1" replaces the screen with an error message.
                        if (TextUtils.equals(String.valueOf(1),params.get("page_start"))) {
                            view.showError(e.getMessage());
                        } else {
                            view.showLoadMoreError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadGvData(Map<String, String> params, final int position) {
        // Like the other requests, this one is bound to the view lifecycle, so its callbacks
        // stop once the view is gone.
        repository.fetchGvData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new BaseObserver<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject gvDataObject) {
                        view.showGvData(gvDataObject,position);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request still reaches the view, as showGvData with null data
                        // for the same position. The view therefore hears about that item on both
                        // success and failure, and must accept null data.
                        view.showGvData(null,position);
                    }
                });
    }
}
