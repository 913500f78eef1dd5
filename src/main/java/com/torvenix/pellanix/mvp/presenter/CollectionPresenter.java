/*
 * Presenter for the user's game lists: the favourites list, the played list and cancelling a
 * favourite. Each request is loaded from CollectionModel on the IO scheduler and delivered on the
 * Android main thread. Both list requests report through the same view method, myCollectList,
 * which receives the list on success and null otherwise.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.mvp.contract.CollectionContract;
import com.torvenix.pellanix.mvp.model.CollectionModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class CollectionPresenter implements CollectionContract.Presenter {

    private CollectionContract.View mView;
    private CollectionContract.Model mModel;

    public CollectionPresenter(CollectionContract.View view) {

        mView = view;
        mModel = new CollectionModel();
    }

    /**
     * 我的游戏收藏列表
     *
     * @param params
     */
    @Override
    public void collectList(Map<String, Object> params) {

        mModel.collectList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<List<AppInfoEntity>>>() {

                    @Override
                    public void onNext(DataObject<List<AppInfoEntity>> dataObject) {

                        // Success needs a non-null envelope, non-null content and status 1;
                        // anything else, including an error, sends null.
                        if (dataObject != null && dataObject.getContent() != null && dataObject.getStatus() == 1) {
                            mView.myCollectList(dataObject.getContent());
                        } else {
                            mView.myCollectList(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.myCollectList(null);
                    }
                });
    }

    /**
     * 我的玩过游戏列表
     *
     * @param params
     */
    @Override
    public void myPlayList(Map<String, Object> params) {

        // The played list also goes to myCollectList, so the callback alone does not say which of
        // the two lists arrived.
        mModel.myPlayList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<List<AppInfoEntity>>>() {


                    @Override
                    public void onNext(DataObject<List<AppInfoEntity>> dataObject) {

                        if (dataObject != null && dataObject.getContent() != null && dataObject.getStatus() == 1) {
                            mView.myCollectList(dataObject.getContent());
                        } else {
                            mView.myCollectList(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.myCollectList(null);
                    }
                });
    }

    /**
     * 取消收藏
     *
     * @param params
     */
    @Override
    public void cancelCollect(Map<String, Object> params) {

        mModel.cancelCollect(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {

                    @Override
                    public void onNext(DataObject dataObject) {

                        // The envelope is forwarded unchecked, possibly with a status other than
                        // 1, and the view reads the outcome itself. On error this presenter makes
                        // no view call.
                        mView.collectStatus(dataObject);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

}
