/*
 * Requests all topics with the decoded token and query map and reports the resulting TopicEntity
 * to the view. The model stream runs on the io scheduler and is observed on the main thread. The
 * view gets the content only when the reply has status 1 and non-null content, and null for any
 * error or other reply.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.data.appdetails.TopicEntity;
import com.torvenix.pellanix.mvp.contract.AllTopicsContract;
import com.torvenix.pellanix.mvp.model.AllTopicsModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class AllTopicsPresenter implements AllTopicsContract.Presenter {
    private AllTopicsContract.View mView;
    private AllTopicsContract.Model mModel;
    public AllTopicsPresenter(AllTopicsContract.View allTopicsView) {
        this.mView = allTopicsView;
        mModel = new AllTopicsModel();
    }

    @Override
    public void allTopic(String decodeToken, Map<String, Object> map) {
        mModel.allTopic(decodeToken,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<TopicEntity>>() {

                    @Override
                    public void onError(Throwable e) {
                        // A null argument is the view's only failure signal, shared by network
                        // errors and rejected replies.
                        mView.allTopic(null);
                    }

                    @Override
                    public void onNext(DataObject<TopicEntity> objectDataObject) {
                        if (objectDataObject != null && objectDataObject.getContent() != null && objectDataObject.getStatus() == 1) {
                            mView.allTopic(objectDataObject.getContent());
                        }else {
                            mView.allTopic(null);
                        }
                    }
                });
    }
}
