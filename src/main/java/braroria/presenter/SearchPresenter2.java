/*
 * Presenter that runs a keyword search with a paging offset through SearchResultService and hands
 * the result list to the view. The request runs on the io scheduler and is observed on the main
 * thread. Every failure reaches the view as null.
 */
package braroria.presenter;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVSearchResultBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import app.common.util.BaseObserver;
import app.braroria.api2.SearchResultContract;
import app.util.ToastUtils;
import braroria.impl.SearchResultService;

public class SearchPresenter2 implements SearchResultContract.SearchResultPresenter{

    public SearchResultContract.SearchResultView view;
    public SearchResultContract.SearchResultRemoteSource model;

    public SearchPresenter2(SearchResultContract.SearchResultView view) {
        this.view = view;
        model = new SearchResultService();
    }

    @Override
    public void searchVideos(String keyword, int offset) {
        model.searchVideosRemote(keyword,offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GVDataObject<List<GVSearchResultBean>>>() {
                    @Override
                    public void onNext(GVDataObject<List<GVSearchResultBean>> data) {
                        // Null and non-success responses share one branch. Only a non-null
                        // response has a message to toast, and the toast uses the view's context
                        // because this presenter holds none.
                        if (data == null || !data.getState().equals("1")) {
                            if (data != null) {
                                ToastUtils.showToast(view.getContext(), data.getMsg());
                            }
                            view.showSearchResults(null);
                        } else {
                            view.showSearchResults(data.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Transport errors pass null without the toast used for a non-success
                        // state.
                        view.showSearchResults(null);
                    }
                });
    }
}
