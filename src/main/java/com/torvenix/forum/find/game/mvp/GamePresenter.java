/*
 * Presents the game posts feed. Each method fetches through the model on the RxJava IO scheduler,
 * observes on the Android main thread and binds the stream through the view's bindAutoDispose().
 * The list call turns page_start and the response into data, empty, end or error states. Praise
 * answers a caller's listener, and the play-time reports are only logged. No state is kept besides
 * the view and model set in the constructor.
 */
package com.torvenix.forum.find.game.mvp;

import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.find.game.bean.GameBean;
import com.torvenix.forum.utils.CheckUtils;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class GamePresenter implements GameContract.Presenter{
    private final GameContract.View mView;
    private final GameContract.Model mModel;

    public GamePresenter(GameContract.View view, GameContract.Model model) {
        mView = CheckUtils.checkNotNull(view);
        mModel = CheckUtils.checkNotNull(model);
        // Fields are set before setPresenter, so the view can use the presenter as soon as it
        // receives it.
        mView.setPresenter(this);
    }

    @Override
    public void getGamePostList(Map<String, String> params) {
        mModel.getGamePostList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<ForumDataObject<List<GameBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForumDataObject<List<GameBean>> listForumDataObject) {
                        // Success means the state equals the string "1"; any other value goes to
                        // the error branch.
                        if (String.valueOf(1).equals(listForumDataObject.getState())) {
                            // With page_start "0" the result drives full-screen views: a non-empty
                            // list is shown as a refresh, and an empty or null list shows the
                            // no-data view.
                            if ("0".equals(params.get("page_start"))) {
                                if (listForumDataObject.getData() != null && listForumDataObject.getData().size() > 0) {
                                    mView.showData(true, listForumDataObject.getData());
                                } else {
                                    mView.showNoDataView();

                                }
                            } else {
                                // On later pages, such as page_start "20", items are appended with
                                // isRefresh false, and an empty or null list tells the view there
                                // is nothing more to load.
                                if (listForumDataObject.getData() != null && listForumDataObject.getData().size() > 0) {
                                    mView.showData(false, listForumDataObject.getData());
                                } else {
                                    mView.loadMoreEnd();
                                }
                            }
                        } else {
                            // Routes a non-success state into the same onError handling as a
                            // transport failure.
                            onError(new Throwable("response state != 1"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are not logged here. A first-page failure shows the error view,
                        // and a later page reports a load-more failure.
                        if ("0".equals(params.get("page_start"))) {
                            mView.showErrorView();
                        } else {
                            mView.loadMoreFail();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * The listener receives the PraiseBean on success or null on error, and is skipped when it is
     * null.
     */
    @Override
    public void requestPraise(Map<String, String> map, OnClickResultlistener<PraiseBean> viewResultView) {
        mModel.requestPraise(map).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<PraiseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PraiseBean praiseBean) {
                        if (viewResultView != null)
                            viewResultView.onResult(praiseBean);

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (viewResultView != null)
                            viewResultView.onResult(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Fire-and-forget: the outcome, either state and message or the error text, is only written to
     * the log under the GamePresenter tag.
     */
    @Override
    public void reportVideoPlayTime(Map<String, String> map) {

        mModel.reportVideoPlayTime(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<GVDataObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GVDataObject bean) {
                        if (bean != null) {
                            BmLogUtils.iTag("GamePresenter", bean.getState() + ":" + bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        BmLogUtils.iTag("GamePresenter", e.toString());

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same log-only handling as reportVideoPlayTime, for the post-video endpoint.
     */
    @Override
    public void reportPostVideoPlayTime(Map<String, String> map) {
        mModel.reportPostVideoPlayTime(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<PostVideoBrowseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PostVideoBrowseBean bean) {
                        if (bean != null) {
                            BmLogUtils.iTag("GamePresenter", bean.getState() + ":" + bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        BmLogUtils.iTag("GamePresenter", e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
