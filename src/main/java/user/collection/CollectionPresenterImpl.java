/*
 * Turns collection API calls into view updates. Each load method subscribes to the matching API
 * stream on the IO scheduler, delivers results on the Android main thread, and passes the stream
 * through the view's bindAutoDispose converter before subscribing. Favorites are paged through the
 * page_start option, where "0" marks the first page, and the response state and data size choose
 * between the list, empty, end-of-list and error views. Praise results go to a caller-supplied
 * callback rather than to the view.
 */
package user.collection;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.user.favorite.bean.FavoriteBean;

import app.download.callback.ResultCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class CollectionPresenterImpl implements CollectionContract.CollectionPresenter {

    public final CollectionContract.CollectionView view;
    public final CollectionContract.CollectionApi api;


    /**
     * Registers itself with the view through setPresenter only after both final fields are set, so
     * any call the view makes back into the presenter finds them wired.
     */
    public CollectionPresenterImpl(CollectionContract.CollectionView view, CollectionContract.CollectionApi api){
        this.view = view;
        this.api = api;
        view.setPresenter(this);
    }

    @Override
    public void recordVideoBrowse(Map<String, String> options) {
        // Sends the browse-record request; the observer ignores the response and any error, so the
        // view is not updated either way.
        api.fetchVideoBrowse(options)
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

    @Override
    public void loadPraise(Map<String, String> options, ResultCallback<PraiseBean> callback) {
        api.fetchPraise(options)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<PraiseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(PraiseBean praiseBean) {
                        // A null callback is allowed, and the response is then dropped.
                        if (callback != null){
                            callback.onResult(praiseBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null){
                            // Failure is reported as a null result, which cannot be mistaken for a
                            // success because RxJava 2 never emits null items.
                            callback.onResult(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void fetchGvData(Map<String, String> options) {
        // Requests the play-log data; the presenter does nothing with the result or with an error.
        api.fetchGvData(options)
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
    public void loadFavorites(Map<String, String> options) {
        api.fetchFavorites(options)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<ForumDataObject<List<FavoriteBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ForumDataObject<List<FavoriteBean>> forumDataObject) {
                        // A state of "1" means the server accepted the request; any other state is
                        // routed to the error handling below.
                        if (String.valueOf(1).equals(forumDataObject.getState())) {
                            // A page_start of "0" is the first page; any other value, including a
                            // missing key, is handled as load-more. For example, page_start "20"
                            // with an empty list ends in showNoMoreData rather than
                            // showNoDataView.
                            if ("0".equals(options.get("page_start"))) {
                                if (forumDataObject.getData() != null && forumDataObject.getData().size() > 0) {
                                    view.showFavorites(true, forumDataObject.getData());
                                } else {
                                    view.showNoDataView();
                                }
                            } else {
                                //loadMore
                                if (forumDataObject.getData() != null && forumDataObject.getData().size() > 0) {
                                    view.showFavorites(false, forumDataObject.getData());
                                } else {
                                    view.showNoMoreData();
                                }
                            }
                        }else {
                            // Calls this observer's own onError directly, so a bad state reaches
                            // the same error views as a failed request; the stream itself is not
                            // terminated.
                            onError(new Throwable("response state != 1"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The same page_start test picks a full-screen error for the first page
                        // and a load-more error otherwise.
                        if ("0".equals(options.get("page_start"))) {
                            view.showErrorView();
                        } else {
                            view.showLoadMoreError();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
