/*
 * Runs the earnings requests. Each method subscribes on the IO scheduler, delivers results on the
 * Android main thread, and ties the subscription to the view's lifecycle through bindAutoDispose.
 * The three list methods follow one pattern: a reply whose state is not "1" is routed to onError.
 * The page_start value in the request map then decides whether an outcome counts as first-page
 * (data, no-data or error view) or as load-more (append, end or failure). The amount request
 * instead reports failure as showData(null).
 */
package com.torvenix.forum.user.earnings.mvp.presenter;

import com.torvenix.forum.user.earnings.bean.EarningsData;
import com.torvenix.forum.user.earnings.bean.RewardData;
import com.torvenix.forum.user.earnings.bean.VideoEarningsEntity;
import com.torvenix.forum.user.earnings.mvp.contract.EarningsContract;
import com.torvenix.forum.utils.CheckUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class EarningsPresenter implements EarningsContract.Presenter {

    private final EarningsContract.View mView;

    private final EarningsContract.Model mModel;

    public EarningsPresenter(EarningsContract.View mView, EarningsContract.Model mModel) {
        this.mView = CheckUtils.checkNotNull(mView);
        this.mModel = CheckUtils.checkNotNull(mModel);
        // Registration comes last, so the view receives a presenter whose view and model fields
        // are already set.
        this.mView.setPresenter(this);
    }


    @Override
    public void getEarningsAmount(Map<String, String> map) {
        mModel.getEarningsAmount(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<EarningsData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(EarningsData earningsData) {
                        // A null item is skipped, so the view hears only about real data or,
                        // through onError, a failure.
                        if (earningsData != null) {
                            mView.showData(earningsData);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure is signalled as showData(null), so showData must accept null.
                        mView.showData(null);
                    }

                    // Completion needs no handling because every view update happens in onNext or
                    // onError.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getVideoEarningsList(final Map<String, String> map) {
        mModel.getVideoEarningsList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<VideoEarningsEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VideoEarningsEntity entity) {
                        // The state is compared as text against "1", so any other value, including
                        // null, takes the failure path.
                        if (String.valueOf(1).equals(entity.getState())){
                            // The map checked here is the same one sent with the request. For
                            // example, page_start "0" with an empty list gives showNoDataView,
                            // while page_start "20" with an empty list gives loadMoreEnd.
                            if ("0".equals(map.get("page_start"))) {
                                // A page counts as data only when the data object exists and its
                                // list is non-empty. Otherwise it is the empty case on the first
                                // page or the end case on later pages.
                                if (entity.getData() != null && entity.getData().getList().size() > 0) {
                                    mView.showVideoEarningsListData(true, entity);
                                } else {
                                    mView.showNoDataView();
                                }
                            } else {
                                if (entity.getData() != null && entity.getData().getList().size() > 0) {
                                    mView.showVideoEarningsListData(false, entity);
                                } else {
                                    mView.loadMoreEnd();
                                }
                            }
                        }else {
                            // Calling onError directly reuses its page_start branching, so a bad
                            // state shows the same view as a network failure.
                            onError(new Throwable("response state != 1"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable itself is ignored, and only the page decides between the
                        // full error view and a load-more failure. A missing page_start key counts
                        // as a later page.
                        if ("0".equals(map.get("page_start"))) {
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

    @Override
    public void getIncomeList(final Map<String, String> map) {
        mModel.getIncomeList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<RewardData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RewardData data) {
                        // Same flow as the video list, except that getData() is itself the list
                        // rather than an object wrapping one.
                        if (String.valueOf(1).equals(data.getState())){
                            if ("0".equals(map.get("page_start"))) {
                                if (data.getData() != null && data.getData().size() > 0) {
                                    mView.showIncomeListData(true, data);
                                } else {
                                    mView.showNoDataView();
                                }
                            } else {
                                if (data.getData() != null && data.getData().size() > 0) {
                                    mView.showIncomeListData(false, data);
                                } else {
                                    mView.loadMoreEnd();
                                }
                            }
                        }else {
                            // As in the video list, a non-"1" state is reported exactly like a
                            // request failure.
                            onError(new Throwable("response state != 1"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The map is declared final so this callback can still read page_start
                        // after the request has been sent.
                        if ("0".equals(map.get("page_start"))) {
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

    @Override
    public void getExpensesList(final Map<String, String> map) {
        mModel.getExpensesList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<RewardData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RewardData data) {
                        // Mirrors getIncomeList step for step, but reports results through
                        // showExpensesListData.
                        if (String.valueOf(1).equals(data.getState())){
                            if ("0".equals(map.get("page_start"))) {
                                if (data.getData() != null && data.getData().size() > 0) {
                                    mView.showExpensesListData(true, data);
                                } else {
                                    mView.showNoDataView();
                                }
                            } else {
                                if (data.getData() != null && data.getData().size() > 0) {
                                    mView.showExpensesListData(false, data);
                                } else {
                                    mView.loadMoreEnd();
                                }
                            }
                        }else {
                            onError(new Throwable("response state != 1"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As with income, the first page shows the error view and later pages
                        // report a load-more failure.
                        if ("0".equals(map.get("page_start"))) {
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
}
