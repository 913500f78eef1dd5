/*
 * Fetches game tags through EditTagsModel on the io scheduler and hands them to the view on the
 * main thread. The view receives either a non-empty list or null; an empty list, missing content
 * and stream errors all collapse to null, and the response status is not checked.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.basecommons.bean.GameTagsInfo;
import com.torvenix.pellanix.mvp.contract.EditTagsContract;
import com.torvenix.pellanix.mvp.model.EditTagsModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class EditTagsPresenter implements EditTagsContract.Presenter {

    private EditTagsContract.View mView;
    private EditTagsContract.Model mModel;

    public EditTagsPresenter(EditTagsContract.View view) {
        mView = view;
        mModel = new EditTagsModel();
    }

    @Override
    public void getGameTags(Map<String, Object> params) {
        mModel.getGameTags(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<List<GameTagsInfo>>>() {
                    @Override public void onNext(DataObject<List<GameTagsInfo>> response) {
                        // A list of size 0 is treated like missing content, so getGameTags(null)
                        // is the single no-tags signal. For example, content [] yields null, not
                        // an empty list.
                        if (response != null  && response.getContent() !=null && response.getContent().size() > 0){
                            if (mView != null) {
                                mView.getGameTags(response.getContent());
                            }
                        }else {
                            if (mView != null) {
                                mView.getGameTags(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors end in the same null call as an empty result, so the view cannot
                        // tell no tags from a failed request.
                        if (mView != null) {
                            mView.getGameTags(null);
                        }
                    }
                });

    }
}
