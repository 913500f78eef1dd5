/*
 * Drives the earnings screen. Each load asks the data source for one response, runs the request on
 * the IO scheduler and handles the result on the Android main thread, ending in a single view
 * call. The three paged loads share one decision path: state "1" means success, page_start "0"
 * marks the first page, and an empty list shows the no-data or no-more-data view. A failure or any
 * other state shows the error or load-more error view. The summary load skips these checks and
 * reports failure by passing null.
 */
package app.forum.core.user.earnings.mvp.presenter;

import com.torvenix.forum.user.earnings.bean.EarningsData;
import com.torvenix.forum.user.earnings.bean.RewardData;
import com.torvenix.forum.user.earnings.bean.VideoEarningsEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import forum.banner.Preconditions;
import app.forum.core.user.earnings.mvp.contract.EarningsContract;

public class EarningsPresenterImpl implements EarningsContract.EarningsPresenter {

    public final EarningsContract.EarningsView view;
    public final EarningsContract.EarningsDataSource dataSource;

    /**
     * Rejects a null view or data source before anything else. It then hands itself to the view,
     * so the view must accept its presenter during this constructor.
     */
    public EarningsPresenterImpl(EarningsContract.EarningsView view, EarningsContract.EarningsDataSource remoteDataSource) {
        this.view = Preconditions.requireNonNull(view);
        this.dataSource = Preconditions.requireNonNull(remoteDataSource);
        this.view.setPresenter(this);
    }

    @Override
    public void loadTaskRewards(Map<String, String> params) {
        // Network work runs on the IO pool and every callback returns to the main thread, where
        // the view calls are made. Disposal is handed to the view's bindAutoDispose binding, which
        // is why onSubscribe keeps no Disposable.
        dataSource.fetchTaskRewards(params)
                //在IO 线程进行网络请求
                .subscribeOn(Schedulers.io())
                //回到主线程 处理请求结果
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<RewardData>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(RewardData data) {
                        // String.valueOf(1) is "1". A null or different state fails this test and
                        // goes to the error path below.
                        if (String.valueOf(1).equals(data.getState())) {
                            // The map is read when the response arrives, not when the load starts.
                            // A caller that changes page_start in the same map before then changes
                            // which branch runs. A missing page_start never equals "0" and is
                            // handled as a later page.
                            if ("0".equals(params.get("page_start"))) {
                                if (data.getData() != null && data.getData().size() > 0) {
                                    // Task rewards use appendRewardData, whereas the sign-reward
                                    // load uses showRewardData.
                                    view.appendRewardData(true, data);
                                } else {
                                    view.showNoDataView();
                                }
                            } else {
                                if (data.getData() != null && data.getData().size() > 0) {
                                    view.appendRewardData(false, data);
                                } else {
                                    // An empty later page means the list is exhausted. For
                                    // example, page_start "2" returning zero items shows
                                    // no-more-data instead of the empty-page view.
                                    view.showNoMoreData();
                                }
                            }
                        } else {
                            // Calling onError directly sends a non-success state through the same
                            // first-page and later-page error choice as a transport failure.
                            onError(new Throwable("response state != 1"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure on the first page replaces the screen with the error view. A
                        // failure on a later page only reports a load-more error.
                        if ("0".equals(params.get("page_start"))) {
                            view.showErrorView();
                        } else {
                            view.showLoadMoreError();
                        }
                    }

                    @Override
                    public void onComplete() { }
                });

    }

    @Override
    public void loadSignRewards(Map<String, String> params) {
        dataSource.fetchSignRewards(params)
                //在IO 线程进行网络请求
                .subscribeOn(Schedulers.io())
                //回到主线程 处理请求结果
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<RewardData>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(RewardData data) {
                // Same checks and branches as the task-reward load; only the view method for
                // non-empty pages differs.
                if (String.valueOf(1).equals(data.getState())) {
                    if ("0".equals(params.get("page_start"))) {
                        if (data.getData() != null && data.getData().size() > 0) {
                            view.showRewardData(true, data);
                        } else {
                            view.showNoDataView();
                        }
                    } else {
                        if (data.getData() != null && data.getData().size() > 0) {
                            view.showRewardData(false, data);
                        } else {
                            view.showNoMoreData();
                        }
                    }
                } else {
                    onError(new Throwable("response state != 1"));
                }
            }

            @Override
            public void onError(Throwable e) {
                if ("0".equals(params.get("page_start"))) {
                    view.showErrorView();
                } else {
                    view.showLoadMoreError();
                }
            }

            @Override
            public void onComplete() { }
        });
    }

    @Override
    public void loadVideoEarnings(Map<String, String> params) {
        dataSource.fetchVideoEarnings(params)
                //在IO 线程进行网络请求
                .subscribeOn(Schedulers.io())
                //回到主线程 处理请求结果
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<VideoEarningsEntity>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(VideoEarningsEntity data) {
                        if (String.valueOf(1).equals(data.getState())) {
                            if ("0".equals(params.get("page_start"))) {
                                // Emptiness is measured on the list nested inside the response
                                // data, not on the data object itself.
                                if (data.getData() != null && data.getData().getList().size() > 0) {
                                    view.showVideoEarningsData(true, data);
                                } else {
                                    view.showNoDataView();
                                }
                            } else {
                                if (data.getData() != null && data.getData().getList().size() > 0) {
                                    view.showVideoEarningsData(false, data);
                                } else {
                                    view.showNoMoreData();
                                }
                            }
                        } else {
                            onError(new Throwable("response state != 1"));
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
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
    public void loadEarnings(Map<String, String> params) {
        // Unlike the paged loads, this response has no state or page check; any emitted item is
        // shown directly.
        dataSource.fetchEarnings(params)
                //在IO 线程进行网络请求
                .subscribeOn(Schedulers.io())
                //回到主线程 处理请求结果
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<EarningsData>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(EarningsData data) {
                        if (data != null) {
                            view.showEarnings(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure is reported as showEarnings(null), so the view has to treat a
                        // null argument as a failed load.
                        view.showEarnings(null);
                    }

                    @Override
                    public void onComplete() { }

                });
    }

}
