/*
 * Fetches the fuzzy-search suggestion list through SearchModel on the RxJava io scheduler and
 * delivers it to the view on the Android main thread. Unlike the other presenters, the reply is a
 * plain list with no status field, so it is forwarded without any token or status check.
 */
package com.melvoto.mvp.presenter;

import com.melvoto.mvp.bean.AtSearchEntity;
import com.melvoto.mvp.contract.SearchContact;
import com.melvoto.mvp.model.SearchModel;
import com.pellanix.basecommonlib.utils.MySubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SearchPresenter extends BasePresenter implements SearchContact.Presenter {

    private SearchContact.View mView;
    private SearchContact.Model mModel;

    StringBuilder builder;

    public SearchPresenter(SearchContact.View mView) {
        this.mView = mView;
        // The model is created here, so the view is the presenter's only outside input.
        mModel = new SearchModel();
        builder = new StringBuilder();
        builder.append("");
    }

    @Override
    public void getFuzzySearchList() {
        mModel.getFuzzySearchList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<List<AtSearchEntity>>() {
                    @Override
                    public void onNext(List<AtSearchEntity> response) {
                        // The list is passed straight through, whether empty or not, with no
                        // status check.
                        mView.getFuzzySearchList(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler runs first, then the view receives null so it can clear
                        // or reset its suggestion state.
                        super.onError(e);
                        mView.getFuzzySearchList(null);
                    }
                });
    }

}
