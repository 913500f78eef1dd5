/*
 * Runs three searches through SearchService: hot words, video search and a general search result.
 * Each subscribes on a new thread and delivers to the view on the main thread. The two list
 * requests show data only for a non-null response with state "1" and pass null otherwise. The
 * general search passes any non-null response through unchanged and leaves judging the state to
 * the view.
 */
package braroria.presenter;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVSearchVideoBean;
import com.torvenix.braroria.bean.GVSearchWordBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import app.common.util.BaseObserver;
import app.braroria.api2.SearchContract;
import braroria.impl.SearchService;

public class SearchPresenter implements SearchContract.SearchPresenter {
    public SearchContract.SearchView view;
    public SearchContract.SearchRemoteSource model;

    public SearchPresenter(SearchContract.SearchView view) {
        this.view = view;
        this.model = new SearchService();
    }


    @Override
    public void requestHotWords() {
        // Hot words need no parameters, so this model call takes none.
        model.loadHotWords().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GVDataObject<List<GVSearchWordBean>>>() {
            @Override
            public void onNext(GVDataObject<List<GVSearchWordBean>> listGvDataObject) {
                // A null response, any state other than "1" and a stream error all reach
                // showSearchWords as null, so the view cannot tell them apart.
                if (listGvDataObject != null && listGvDataObject.getState().equals(String.valueOf(1))) {
                    view.showSearchWords(listGvDataObject.getData());
                } else {
                    view.showSearchWords(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showSearchWords(null);
            }
        });
    }

    @Override
    public void requestSearchVideos(Map<String, String> map) {
        model.searchVideos(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GVDataObject<List<GVSearchVideoBean>>>() {
            @Override
            public void onNext(GVDataObject<List<GVSearchVideoBean>> listGvDataObject) {
                // The same rule as hot words applies: the view gets the list only on state "1" and
                // null in every other case.
                if (listGvDataObject != null && listGvDataObject.getState().equals(String.valueOf(1))) {
                    view.showSearchVideos(listGvDataObject.getData());
                } else {
                    view.showSearchVideos(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showSearchVideos(null);

            }
        });
    }

    @Override
    public void requestSearchResult(Map<String, String> map) {
        model.search(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GVDataObject>() {
            @Override
            public void onNext(GVDataObject searchResult) {
                // Both branches hand over the raw response or null; no state check is made here.
                if (searchResult != null) {
                    view.showResult(searchResult);
                } else {
                    view.showResult(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showResult(null);

            }
        });

    }
}
