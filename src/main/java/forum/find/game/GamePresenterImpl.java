/*
 * Drives the game list screen by subscribing to the model's Observables on the RxJava IO scheduler
 * and observing on the Android main thread, where the view is called. Each subscription is bound
 * with the view's bindAutoDispose converter. The list load picks a refresh, append, empty, no-more
 * or error state from the response state and page_start. praise passes its result to a caller
 * callback, while report and browseVideo leave the view unchanged.
 */
package forum.find.game;

import app.download.callback.ResultCallback;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.find.game.bean.GameBean;

import forum.banner.Preconditions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class GamePresenterImpl implements GameContract.GamePresenter {
    public final GameContract.GameView2 view;
    public final GameContract.GameModel model;

    public GamePresenterImpl(GameContract.GameView2 view, GameContract.GameModel model) {
        // Fields are set before setPresenter, so a view that calls back at once finds both in
        // place.
        this.view = Preconditions.requireNonNull(view);
        this.model = Preconditions.requireNonNull(model);
        this.view.setPresenter(this);
    }

    @Override
    public void report(Map<String, String> params) {
        // The empty observer ignores both the response and any failure.
        model.submitReport(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<GVDataObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GVDataObject value) {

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
    public void loadGameList(Map<String, String> params) {
        // params is read again inside the callbacks, so changing the map before the reply arrives
        // changes which branch runs.
        model.fetchGameList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<ForumDataObject<List<GameBean>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForumDataObject<List<GameBean>> lfd) {
                        // Only state "1" counts as success. Any other state, null included, goes
                        // to onError below, so it ends in the same page-dependent view as a
                        // network failure.
                        if (String.valueOf(1).equals(lfd.getState())) {
                            // page_start "0" is the first page: a non-empty list is shown with
                            // isRefresh true, and a null or empty one gives the no-data view. Any
                            // other value, or a missing key, counts as a later page; for example,
                            // page_start "2" with an empty list gives showNoMoreData.
                            if ("0".equals(params.get("page_start"))) {
                                if (lfd.getData() != null && lfd.getData().size() > 0) {
                                    view.showGameList(true, lfd.getData());
                                } else {
                                    view.showNoDataView();
                                }
                            } else {
                                if (lfd.getData() != null && lfd.getData().size() > 0) {
                                    view.showGameList(false, lfd.getData());
                                } else {
                                    view.showNoMoreData();
                                }
                            }
                        } else {
                            // This calls the observer's own onError; the stream has not failed and
                            // may still call the empty onComplete.
                            onError(new Throwable("response state != 1"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed first page shows the full error view; a failed later page shows
                        // only the load-more error.
                        if ("0".equals(params.get("page_start"))) {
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

    @Override
    public void praise(Map<String, String> paramsOn, ResultCallback<PraiseBean> callback) {
        // The callback gets the PraiseBean on success and null on any error, so null means
        // failure. A null callback drops the result, and a completion with no item never calls it.
        model.postPraise(paramsOn)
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
    public void browseVideo(Map<String, String> params) {
        model.fetchPostVideoBrowse(params)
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
