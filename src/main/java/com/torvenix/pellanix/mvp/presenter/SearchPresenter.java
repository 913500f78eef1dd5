/*
 * Serves the search screen with three requests: full app search results, fuzzy suggestions, and
 * hot keywords. App search and fuzzy search use Retrofit callbacks and run the token check first.
 * Hot words come through an RxJava stream switched to the main thread. Failures are reported as
 * values, not errors: app search sends a BmHomeTabListData built with false, and the other two
 * send a null list.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.data.model.DataSet;
import com.torvenix.pellanix.forum.bean.FuzzySearchInfo;
import com.torvenix.pellanix.data.model.appinfo.HotWordsInfo;
import com.torvenix.forum.bean.BmHomeTabListData;
import com.torvenix.pellanix.mvp.contract.SearchContract;
import com.torvenix.pellanix.mvp.model.SearchModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchPresenter extends BasePresenter implements SearchContract.Presenter {

    private SearchContract.View mView;
    private SearchContract.Model mModel;

    public SearchPresenter(SearchContract.View mView) {
        this.mView = mView;
        this.mModel = new SearchModel();
    }

    @Override
    public void getSearchAppList(Map<String, Object> map) {
        delayReq();
        mModel.getSearchAppList(map).enqueue(new Callback<BmHomeTabListData>() {
            @Override
            public void onResponse(Call<BmHomeTabListData> call, Response<BmHomeTabListData> response) {
                // When checkTokenFail returns true the callback ends and the view receives no
                // search result.
                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg()))
                {
                    return;
                }

                // Success needs both a body and non-null content. setReqResult(true) marks the
                // returned body so the view can tell it from the failure object built with false.
                if (response.body() != null && response.body().getContent() != null) {
                    BmHomeTabListData data = response.body();
                    data.setReqResult(true);
                    mView.getSearchAppList(data);
                } else {
                    mView.getSearchAppList(new BmHomeTabListData(false));
                }
            }

            @Override
            public void onFailure(Call<BmHomeTabListData> call, Throwable t) {
                // Network failure produces the same false-marked object as a bad response, so the
                // view handles both in one path.
                mView.getSearchAppList(new BmHomeTabListData(false));
            }
        });
    }

    /**
     * 模糊搜索列表
     */
    @Override
    public void getFuzzySearchList(Map<String, Object> map) {
        mModel.getFuzzySearchList(map).enqueue(new Callback<DataSet<FuzzySearchInfo>>() {
            @Override
            public void onResponse(Call<DataSet<FuzzySearchInfo>> call, Response<DataSet<FuzzySearchInfo>> response) {
                // When the token check fails, the callback returns without calling the view.
                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg()))
                {
                    return;
                }

                // Any body with non-null content is forwarded here, whatever its status.
                if (response.body() != null && response.body().getContent() != null) {
                    List<FuzzySearchInfo> content = response.body().getContent();
                    mView.getFuzzySearchList(content);
                } else {
                    mView.getFuzzySearchList(null);
                }
            }

            @Override
            public void onFailure(Call<DataSet<FuzzySearchInfo>> call, Throwable t) {
                mView.getFuzzySearchList(null);
            }
        });
    }

    /**
     * 热门关键字
     */
    @Override
    public void hotWords(Map<String, Object> map) {
        mModel.hotWords(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<List<HotWordsInfo>>>(){
                    @Override
                    public void onNext(DataObject<List<HotWordsInfo>> value) {
                        // Hot words need status 1 as well as non-null content; otherwise the view
                        // gets null.
                        if (value != null &&  value.getContent() != null && value.getStatus() == 1) {
                            mView.hotWords(value.getContent());
                        } else {
                            mView.hotWords(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors give the same null as a bad response, so the view needs only one
                        // empty-state path.
                        mView.hotWords(null);
                    }
                });
    }
}
