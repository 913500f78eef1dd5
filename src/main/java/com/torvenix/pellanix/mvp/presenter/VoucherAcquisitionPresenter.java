/*
 * Fetches a game's exclusive voucher list and runs two receive requests, one by voucher config id
 * and one by game id. Each request is an RxJava stream run on an IO thread and observed on the
 * main thread. Both receive paths report success to the view with a flag telling which path ran,
 * and show a failing status as a toast with the server message. Transport errors on those paths go
 * only to MySubscriber's default handling.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.cashflow.GameVouchersBean;
import com.torvenix.pellanix.mvp.contract.VoucherAcquisitionContract;
import com.torvenix.pellanix.mvp.model.VoucherAcquisitionModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class VoucherAcquisitionPresenter implements VoucherAcquisitionContract.Presenter {

    private Context mContext;
    private VoucherAcquisitionContract.View mView;
    private VoucherAcquisitionContract.Model mModel;

    public VoucherAcquisitionPresenter(Context context, VoucherAcquisitionContract.View view) {
        this.mContext = context;
        this.mView = view;
        this.mModel = new VoucherAcquisitionModel();
    }

    @Override
    public void exclusiveList(long gameId) {
        mModel.exclusiveList(gameId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<List<GameVouchersBean>>>(){
                    @Override
                    public void onNext(DataObject<List<GameVouchersBean>> dataObject) {
                        // Status 1 passes the content, which may itself be null. Any other status
                        // or an empty response passes null, the same as a transport error.
                        if (!ObjectUtils.isEmpty(dataObject) && dataObject.getStatus() == 1) {
                            mView.exclusiveList(dataObject.getContent());
                        }else {
                            mView.exclusiveList(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.exclusiveList(null);
                    }
                });
    }

    @Override
    public void receiveVouchers(long voucherPrivledgeCfgId) {
        mModel.receiveVouchers(voucherPrivledgeCfgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>(){
                    @Override
                    public void onNext(DataObject dataObject) {
                        // An empty result is dropped without telling the view.
                        if (!ObjectUtils.isEmpty(dataObject) ) {

                            if (dataObject.getStatus() == 1){
                                // false marks the single-voucher path; receiveWhole passes true.
                                mView.success(false);
                            }else {
                                // A failed status only shows a toast; the view's success is not
                                // called.
                                BMToast.show(mContext, dataObject.getMsg());
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only MySubscriber's handling runs, so the view hears nothing on error.
                        super.onError(e);
                    }
                });
    }

    @Override
    public void receiveWhole(long gameId) {
        mModel.receiveWhole(gameId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>(){
                    @Override
                    public void onNext(DataObject dataObject) {
                        if (!ObjectUtils.isEmpty(dataObject)) {

                            if (dataObject.getStatus() == 1){
                                mView.success(true);
                            }else {
                                BMToast.show(mContext, dataObject.getMsg());
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
