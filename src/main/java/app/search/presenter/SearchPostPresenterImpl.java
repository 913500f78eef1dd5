/*
 * Runs post search requests for the post search screen. Each public method takes a parameter map
 * and gets an Observable from the PostDataSource. The work runs on the io scheduler, results are
 * handled on the Android main thread, and each subscription is bound to the view through
 * bindAutoDispose. Search results become first-page, appended-page, empty, end-of-list or error
 * states on the view, praise results go to a caller callback, and GV and browse requests change
 * nothing on screen.
 */
package app.search.presenter;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.find.search.bean.SearchPostBean;

import app.download.callback.ResultCallback;
import app.search.contract.SearchPostContract;
import forum.banner.Preconditions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class SearchPostPresenterImpl implements SearchPostContract.SearchPostPresenter {

    public final SearchPostContract.SearchPostView view;
    public final SearchPostContract.PostDataSource repository;

    /**
     * Both arguments must be non-null, and the presenter registers itself with the view through
     * setPresenter before any request can be made.
     */
    public SearchPostPresenterImpl(SearchPostContract.SearchPostView view, SearchPostContract.PostDataSource repository) {
        this.view = Preconditions.checkNotNull(view);
        this.repository = Preconditions.checkNotNull(repository);
        this.view.setPresenter(this);
    }

    @Override
    public void requestGvData(Map<String, String> params){
        repository.fetchGvData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<GVDataObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GVDataObject gvDataObject) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void searchPosts(Map<String, String> params) {
        repository.fetchPosts(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<ForumDataObject<List<SearchPostBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForumDataObject<List<SearchPostBean>> postBeanListForumDataObject) {
                        // Only a state of "1" counts as success. Any other state goes to onError
                        // with the server message, so a failed first page shows an error and a
                        // failed later page shows the load-more error.
                        if (postBeanListForumDataObject != null && String.valueOf(1).equals(postBeanListForumDataObject.getState())) {
                            // A page_start of "0" marks the first page
                            if ("0".equals(params.get("page_start"))) {
                                // Example: page_start "0" with three posts gives showPosts(true,
                                // ...), while a null or empty list on that page shows the no-data
                                // view instead.
                                if (postBeanListForumDataObject.getData() != null && postBeanListForumDataObject.getData().size() >0 ) {
                                    view.showPosts(true, postBeanListForumDataObject.getData());
                                } else {
                                    view.showNoDataView();
                                }
                            } else {
                                // Any other page_start, including a missing key, is a later page:
                                // items are appended with first set to false, and an empty page
                                // means the list has ended.
                                if (postBeanListForumDataObject.getData() != null && postBeanListForumDataObject.getData().size() >0 ) {
                                    view.showPosts(false, postBeanListForumDataObject.getData());
                                } else {
                                    view.showNoMoreData();
                                }
                            }
                        } else {
                            onError(new Throwable(postBeanListForumDataObject.getMsg()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The same page_start test decides whether an error replaces the whole
                        // screen or only fails the load-more step.
                        if ("0".equals(params.get("page_start"))) {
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
    public void praisePost(Map<String, String> params, ResultCallback<PraiseBean> callback) {
        repository.fetchPraise(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<PraiseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PraiseBean praiseBean) {
                        if (callback != null) {
                            callback.onResult(praiseBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void recordBrowse(Map<String, String> params) {
        repository.fetchVideoBrowse(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<PostVideoBrowseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PostVideoBrowseBean postVideoBrowseBean) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
