/*
 * Fetches the hot search words through BmSearchModel on an IO thread and hands them to the view on
 * the Android main thread. The view gets the word list on success and null otherwise, so null is
 * the single signal for a failed or unusable lookup.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.data.model.appinfo.HotWordsInfo;
import com.torvenix.pellanix.mvp.contract.BmSearchContract;
import com.torvenix.pellanix.mvp.model.BmSearchModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class BmSearchPresenter implements BmSearchContract.Presenter{


    private BmSearchContract.View mView;
    private BmSearchContract.Model mModel;

    public BmSearchPresenter(BmSearchContract.View view) {

        mView = view;
        mModel = new BmSearchModel();
    }

    /**
     * 获取热词列表
     *
     * @param params
     */
    @Override
    public void keyWord(Map<String, Object> params) {

        mModel.keyWord(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<List<HotWordsInfo>>>() {

                    @Override
                    public void onNext(DataObject<List<HotWordsInfo>> dataObject) {
                        // Success needs a non-null wrapper, non-null content and status 1; any
                        // other case sends null.
                        if (dataObject != null &&
                                dataObject.getContent() != null &&
                                dataObject.getStatus() == 1) {
                            // The view is null-checked before each callback, so a presenter built
                            // with a null view drops results without failing.
                            if (mView != null) {
                                mView.keyWord(dataObject.getContent());
                            }
                        } else {
                            if (mView != null) {
                                mView.keyWord(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are reported the same way as a bad response, with null.
                        if (mView != null) {
                            mView.keyWord(null);
                        }
                    }
                });
    }
}
