/*
 * Backs the search screen: it fetches hot search words, runs video searches and toggles likes on
 * results through a GVSearchModel it creates itself. Each request starts on a new thread, and its
 * outcome is delivered to the view on the main thread. Each reply or error ends in one view call,
 * with null standing for a failure.
 */
package com.torvenix.braroria.mvp.presenter;

import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVSearchVideoBean;
import com.torvenix.braroria.bean.GVSearchWordBean;
import com.torvenix.braroria.mvp.contract.GVMySearchContract;
import com.torvenix.braroria.mvp.model.GVSearchModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class GVSearchPresenter implements GVMySearchContract.Presenter {

    private GVMySearchContract.View mView;
    private GVMySearchContract.Model mModel;

    public GVSearchPresenter(GVMySearchContract.View view){
        mView = view;
        mModel = new GVSearchModel();
    }

    @Override
    public void searchHotWord() {
        mModel.searchHotWord()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<List<GVSearchWordBean>>>() {
                    @Override
                    public void onNext(GVDataObject<List<GVSearchWordBean>> o) {
                        // Only state "1" passes the word list; a null response, another state or
                        // an error all give null, so a null argument may mean failure or a success
                        // without data.
                        if (o != null && o.getState().equals(String.valueOf(1))){
                            mView.searchHotWord(o.getData());
                        } else {
                            mView.searchHotWord(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                            mView.searchHotWord(null);
                    }
                });
    }

    @Override
    public void searchVideo(Map<String, String> params) {
        // The caller's params map is passed to the model untouched, and the same rule applies:
        // results only on state "1", null otherwise.
        mModel.searchVideo(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<List<GVSearchVideoBean>>>() {
                    @Override
                    public void onNext(GVDataObject<List<GVSearchVideoBean>> o) {
                        if (o != null && o.getState().equals(String.valueOf(1))){
                            mView.searchVideo(o.getData());
                        } else {
                            mView.searchVideo(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                            mView.searchVideo(null);
                    }
                });
    }

    @Override
    public void alterLike(Map<String, String> params) {
        mModel.alterLike(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    // The whole response is handed over without a state check, so the view decides
                    // whether the like took effect; null means there was no response or a network
                    // error.
                    @Override
                    public void onNext(GVDataObject o) {
                        if (o != null){
                            mView.alterLike(o);
                        } else {
                            mView.alterLike(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                            mView.alterLike(null);
                    }
                });
    }
}
