/*
 * Runs a keyword search for related games and hands the result list to the view. The model call
 * takes the keyword and an item number, runs on the io scheduler and is observed on the Android
 * main thread.
 */
package com.torvenix.braroria.mvp.presenter;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVSearchResultBean;
import com.torvenix.braroria.mvp.contract.GvRelatedGamesContract;
import com.torvenix.braroria.mvp.model.GvRelatedGamesModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GvRelatedGamesPresenter implements GvRelatedGamesContract.Persenter {

    private GvRelatedGamesContract.View view;
    private GvRelatedGamesContract.Model model;

    public GvRelatedGamesPresenter(GvRelatedGamesContract.View view) {
        this.view = view;
        model = new GvRelatedGamesModel();
    }

    @Override
    public void getSearchBean(String keyword, int item) {
        model.getSearchBean(keyword, item)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<List<GVSearchResultBean>>>() {
                    @Override
                    public void onNext(GVDataObject<List<GVSearchResultBean>> dataObject) {
                        // The list goes to the view only for state "1". Any other non-null reply
                        // shows its message using the view's Context, and the view then receives
                        // null, as it also does for a null reply or a transport error.
                        if (dataObject != null && dataObject.getState().equals("1")) {
                            view.searchRefreshView(dataObject.getData());
                        } else {
                            if (dataObject != null) {
                                BMToast.show(view.getContext(), dataObject.getMsg());
                            }
                            view.searchRefreshView(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.searchRefreshView(null);
                    }
                });
    }
}
