/*
 * Forwards the unclaimed-points list, claim, claim-all, delete, delete-all and double-claim
 * requests to UnclaimedModel and hands each result back to the view on the Android main thread.
 * The id-based and all-at-once calls first build a parameter map from MD5Util.getPublicParams with
 * the stored context, while unclaimedList and doubleReceive send the caller's map unchanged.
 * Except in doubleReceive, every reply and every stream error reaches the view, with null standing
 * for failure. Unlike the other presenters here, it does not extend BasePresenter and makes no
 * checkTokenFail call.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.model.task.UnclaimedListBean;
import com.torvenix.pellanix.mvp.contract.UnclaimedConTract;
import com.torvenix.pellanix.mvp.model.UnclaimedModel;
import com.torvenix.pellanix.util.MD5Util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class UnclaimedPresenter implements UnclaimedConTract.Presenter {
    private UnclaimedConTract.View view;
    private UnclaimedModel model;
    /**
     * The context feeds both the public parameter map and the toast shown by doubleReceive.
     */
    private Context context;

    public UnclaimedPresenter(Context context, UnclaimedConTract.View view) {
        this.context = context;
        this.view = view;
        model = new UnclaimedModel();
    }

    @Override
    public void unclaimedList(Map<String, Object> params) {
        // Work is subscribed on a new thread rather than the io pool used by doubleReceive;
        // results are still observed on the main thread before touching the view.
        model.unclaimedList(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<List<UnclaimedListBean>>>() {
                    @Override
                    public void onNext(DataObject<List<UnclaimedListBean>> dataDataObject) {
                        // The list is passed only when it is non-null with status 1; otherwise the
                        // view gets null, so it must treat null as the failure case rather than as
                        // an empty list.
                        if (dataDataObject != null && dataDataObject.getContent() != null && dataDataObject.getStatus() == 1) {
                            view.unclaimedList(dataDataObject.getContent());
                        } else {
                            view.unclaimedList(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error goes to MySubscriber's own handling first, then the view is
                        // told of the failure with null.
                        super.onError(e);
                        view.unclaimedList(null);
                    }
                });
    }

    @Override
    public void unclaimedReceivePoint(int id) {
        Map<String, Object> publicParams = MD5Util.getPublicParams(context);
        // The id is stored as its decimal string, so 42 is sent as "42".
        publicParams.put("id", String.valueOf(id));
        model.unclaimedReceivePoint(publicParams)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {

                    @Override
                    public void onNext(DataObject object) {
                        // The whole reply is passed whatever its status, so the view must check
                        // the status itself; null arrives only from onError.
                        view.unclaimedReceivePoint(object);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.unclaimedReceivePoint(null);
                    }
                });
    }

    @Override
    public void receivePointAll() {
        Map<String, Object> publicParams = MD5Util.getPublicParams(context);
        // No id is added; the request carries only the public parameters.
        model.receivePointAll(publicParams)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {

                    @Override
                    public void onNext(DataObject object) {
                        view.receivePointAll(object);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.receivePointAll(null);
                    }
                });
    }

    @Override
    public void removePointRecord(int id) {
        Map<String, Object> publicParams = MD5Util.getPublicParams(context);
        // Same id handling as unclaimedReceivePoint: an id of 7 goes into the map as "7".
        publicParams.put("id", String.valueOf(id));
        model.removePointRecord(publicParams)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {

                    @Override
                    public void onNext(DataObject object) {
                        view.removePointRecord(object);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.removePointRecord(null);
                    }
                });
    }

    @Override
    public void removeAllPointRecord() {
        Map<String, Object> publicParams = MD5Util.getPublicParams(context);
        model.removeAllPointRecord(publicParams)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {

                    @Override
                    public void onNext(DataObject object) {
                        view.removeAllPointRecord(object);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.removeAllPointRecord(null);
                    }
                });
    }

    @Override
    public void doubleReceive(Map<String, Object> map) {
        model.doubleReceive(map).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onNext(DataObject obj) {
                        // Only a non-empty reply with status 1 reaches the view; any other status
                        // shows the server message as a toast, and an empty reply produces
                        // neither.
                        if (!ObjectUtils.isEmpty(obj)) {
                            if (obj.getStatus() == 1) {
                                view.doubleReceive(obj);
                            } else {
                                BMToast.show(context, obj.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error is left to MySubscriber alone; the view is not called.
                        super.onError(e);
                    }
                });
    }

}
