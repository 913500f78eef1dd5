/*
 * Search presenter that links the search view to a SearchRemoteSourceImpl created in the
 * constructor. App search and fuzzy search use Retrofit enqueue callbacks. Both first check the
 * body for login expiry, and on expiry they return without calling the view, since the EventBus
 * event takes over. Hot words use RxJava with IO subscription and main-thread delivery, with no
 * login-expiry check, and show a list only when content is present and status is 1. Only app
 * search is throttled through the shared static timestamp. Each method ends in exactly one view
 * call or in the expiry event.
 */
package forum.presenter;

import com.torvenix.pellanix.forum.bean.FuzzySearchInfo;
import com.torvenix.pellanix.forum.bean.HotWordsInfo;
import com.torvenix.forum.bean.BmHomeTabListData;
import com.torvenix.pellanix.data.model.DataObject;
import com.torvenix.pellanix.data.model.DataSet;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.common.util.BaseObserver;
import forum.contract.SearchContract;
import forum.remote.SearchRemoteSourceImpl;

/**
 * 搜索功能 Presenter（实现 SearchPresenterContract）
 */
public class SearchPresenter extends ApiRequestHelper implements SearchContract.SearchPresenterContract {

    public SearchContract.SearchView view;
    public SearchContract.SearchRemoteSource remoteSource;

    public SearchPresenter(SearchContract.SearchView view) {
        this.view = view;
        this.remoteSource = new SearchRemoteSourceImpl();
    }

    @Override
    public void loadApps(Map<String, Object> params) {
        // 频率控制（调用基类方法，防止短时间内重复发起网络请求）
        throttleRequest();

        // 网络请求（使用 enqueue 异步执行）
        remoteSource.fetchApps(params).enqueue(new Callback<BmHomeTabListData>() {
            // A null body skips the expiry check and falls through to the failure result below.
            @Override
            public void onResponse(Call<BmHomeTabListData> call, Response<BmHomeTabListData> response) {
                // 检查登录过期（调用基类方法）
                if (response.body() != null && handleLoginExpired(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }
                // Success needs non-null content; the body is then marked with setReqResult(true)
                // before being handed to the view.
                if (response.body() != null && response.body().getContent() != null) {
                    BmHomeTabListData data = response.body();
                    data.setReqResult(true);
                    view.showApps(data);
                } else {
                    // A missing body or content produces a new BmHomeTabListData built with false,
                    // the same object onFailure sends.
                    view.showApps(new BmHomeTabListData(false));
                }
            }

            @Override
            public void onFailure(Call<BmHomeTabListData> call, Throwable t) {
                // Network or conversion failures give the view the same false-built object as an
                // empty reply.
                view.showApps(new BmHomeTabListData(false));
            }
        });
    }

    @Override
    public void loadHotWords(Map<String, Object> params) {
        // 处理正常数据 RxJava 方式
        remoteSource.fetchHotWords(params)
                .subscribeOn(Schedulers.io())              // 网络操作放到IO线程
                .observeOn(AndroidSchedulers.mainThread()) // 回调放到主线程
                .subscribe(new BaseObserver<DataObject<List<HotWordsInfo>>>() {
                    @Override
                    public void onNext(DataObject<List<HotWordsInfo>> result) {
                        if (result != null && result.getContent() != null) {
                            int status = result.getStatus();
                            // Status is compared as the int 1 here, while the forum presenter
                            // compares a string state.
                            if (status == 1) {
                                view.showHotWords(result.getContent());
                            } else {
                                view.showHotWords(null);
                            }
                        } else {
                            view.showHotWords(null);
                        }
                    }

                    // Errors show null, just like a bad status or missing content.
                    @Override
                    public void onError(Throwable t) {
                        // 错误类型数据
                        view.showHotWords(null);
                    }
                });
    }

    @Override
    public void loadFuzzySearch(Map<String, Object> params) {
        // 网络请求（使用 enqueue 异步执行）
        remoteSource.fetchFuzzySearch(params).enqueue(new Callback<DataSet<FuzzySearchInfo>>() {
            @Override
            public void onResponse(Call<DataSet<FuzzySearchInfo>> call, Response<DataSet<FuzzySearchInfo>> response) {
                // 检查登录过期（调用基类方法）
                if (response.body() != null && handleLoginExpired(response.body().getStatus(), response.body().getMsg())) {
                    // On login expiry the view is not called; handleLoginExpired has already
                    // posted the event.
                    return;
                }

                // The content list is passed on as-is; a missing body or content shows null.
                if (response.body() != null && response.body().getContent() != null) {
                    List<FuzzySearchInfo> results = response.body().getContent();
                    view.showFuzzyResults(results);
                } else {
                    view.showFuzzyResults(null);
                }
            }

            @Override
            public void onFailure(Call<DataSet<FuzzySearchInfo>> call, Throwable t) {
                // A transport failure also shows null, so the view sees the same result as an
                // empty reply.
                view.showFuzzyResults(null);
            }
        });
    }
}
