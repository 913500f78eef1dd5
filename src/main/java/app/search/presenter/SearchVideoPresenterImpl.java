/*
 * Runs video search, praise, browse and GV requests for the video search screen through a
 * VideoDataSource. Each runs on the io scheduler, with results handled on the main thread and
 * subscriptions tied to the view through bindAutoDispose. Search responses drive the view's page,
 * empty, end-of-list and error states. Praise results go to a caller callback, and GV and browse
 * requests leave the screen unchanged.
 */
package app.search.presenter;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.find.search.bean.SearchVideoBean;

import app.download.callback.ResultCallback;
import app.search.contract.SearchVideoContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class SearchVideoPresenterImpl implements SearchVideoContract.SearchVideoPresenter {

    public final SearchVideoContract.VideoDataSource repository;
    public final SearchVideoContract.SearchVideoView view;

    /**
     * The view receives this presenter through setPresenter during construction, so it must be
     * non-null; a null data source fails only when a request is first made.
     */
    public SearchVideoPresenterImpl(SearchVideoContract.SearchVideoView view, SearchVideoContract.VideoDataSource videoRepository) {
        this.repository = videoRepository;
        this.view = view;
        view.setPresenter(this);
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
    public void searchVideos(Map<String, String> params) {
        repository.searchVideos(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<ForumDataObject<List<SearchVideoBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForumDataObject<List<SearchVideoBean>> videoBeanListForumDataObject) {
                        // A state of "1" is success. Anything else is sent through onError with
                        // the server's message, so it is shown the same way as a network failure.
                        if (String.valueOf(1).equals(videoBeanListForumDataObject.getState())) {
                            // A page_start of "0" marks the first page
                            if ("0".equals(params.get("page_start"))) {
                                // Example: page_start "0" returning four videos calls
                                // showVideos(true, ...), while a null or empty list on that page
                                // shows the no-data view.
                                if (videoBeanListForumDataObject.getData() != null && videoBeanListForumDataObject.getData().size() >0 ) {
                                    view.showVideos(true, videoBeanListForumDataObject.getData());
                                } else {
                                    view.showNoDataView();
                                }
                            } else {
                                // Any page_start other than "0", including a missing key, counts
                                // as a later page, where items are appended and an empty page
                                // signals the end of the list.
                                if (videoBeanListForumDataObject.getData() != null && videoBeanListForumDataObject.getData().size() >0 ) {
                                    view.showVideos(false, videoBeanListForumDataObject.getData());
                                } else {
                                    view.showNoMoreData();
                                }
                            }
                        } else {
                            onError(new Throwable(videoBeanListForumDataObject.getMsg()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error on the first page replaces the screen with its message; on
                        // later pages, only the load-more step is marked failed.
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
