/*
 * Loads the seller's on-sale listings and the delisting reasons, and sends pull-off-shelf and
 * price-change requests, each through an InSaleModel call. All four requests run on the RxJava io
 * scheduler and deliver results on the Android main thread. Every reply is first checked with
 * checkTokenFail from BasePresenter, and a true result ends handling with no view callback. The
 * query calls pass null to the view on any failure; the two write calls share one onSuccess
 * callback, told apart by a string tag, and report failures only as toasts.
 */
package com.melvoto.mvp.presenter;

import android.content.Context;

import com.melvoto.R;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.AtModelPageInfo;
import com.torvenix.accounttransaction.bean.InAuditBean;
import com.melvoto.mvp.contract.InSaleContract;
import com.melvoto.mvp.model.InSaleModel;
import com.torvenix.pellanix.basecommons.bean.ReportShareBean;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class InSalePresenter extends BasePresenter implements InSaleContract.Presenter {

    /**
     * Passed to the list query and used for toasts and the timeout string resource.
     */
    private Context mContext;
    private InSaleContract.View mView;
    private InSaleContract.Model mModel;

    /**
     * The model is created per presenter instance; the caller supplies only the context and the
     * view.
     */
    public InSalePresenter(Context context, InSaleContract.View view) {
        this.mView = view;
        this.mContext = context;
        this.mModel = new InSaleModel();
    }

    /**
     * 我发布的小号列表：在售中
     */
    @Override
    public void inSale(Map<String, Object> params) {
        // The listing type reused here is the same bean the pending-review screen uses.
        mModel.inSale(mContext, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<List<InAuditBean>>>() {
                    // Content is forwarded only when it is non-null and status is 1; every other
                    // reply, such as status 1 with null content, yields a null callback.
                    @Override
                    public void onNext(AtDataObject<List<InAuditBean>> response) {
                        if (response != null) {
                            // A true result returns early, so the view gets no callback at all for
                            // this reply.
                            if (checkTokenFail(response.getStatus(), response.getMsg()))
                                return;
                        }
                        if (response != null) {
                            if (response.getContent() != null && response.getStatus() == 1) {
                                mView.inSale(response.getContent());
                                return;
                            }
                        }
                        mView.inSale(null);
                    }

                    // Stream errors are mapped to the same null callback as a failed reply.
                    @Override
                    public void onError(Throwable e) {
                        mView.inSale(null);
                    }
                });
    }

    /**
     * 单笔交易下架原因列表
     */
    @Override
    public void reason() {
        mModel.reason()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<AtModelPageInfo<ReportShareBean>>>() {
                    @Override
                    public void onNext(AtDataObject<AtModelPageInfo<ReportShareBean>> response) {
                        if (response != null) {
                            if (checkTokenFail(response.getStatus(), response.getMsg()))
                                return;
                        }
                        if (response != null) {
                            // The inner list sits two levels down; a missing page wrapper or
                            // missing inner list both produce null.
                            if (response.getContent() != null && response.getContent().getContent() != null && response.getStatus() == 1) {
                                mView.reason(response.getContent().getContent());
                                return;
                            }
                        }
                        mView.reason(null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.reason(null);
                    }
                });
    }

    /**
     * 下架
     */
    @Override
    public void pullOffShelves(Map<String, Object> params) {
        // The params map goes to the model unchanged, without the context.
        mModel.pullOffShelves(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject>() {
                    @Override
                    public void onNext(AtDataObject response) {
                        if (response != null) {
                            if (checkTokenFail(response.getStatus(), response.getMsg()))
                                return;
                        }
                        // The "cancel" tag lets the single onSuccess callback distinguish this
                        // action from the price change.
                        if (response != null && response.getStatus() == 1) {
                            mView.onSuccess("cancel");
                        } else {
                            BMToast.show(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A missing network shows the timeout text; other errors show the error
                        // message.
                        if (!BmNetWorkUtils.isNetworkAvailable()) {
                            BMToast.show(mContext, mContext.getString(R.string.network_connected_timeout));
                        } else {
                            BMToast.show(mContext, e.getMessage());
                        }
                    }
                });
    }

    /**
     * 修改价格
     */
    @Override
    public void modifyPrice(Map<String, Object> params) {
        // Shares the response handling of pullOffShelves, differing only in the model call and the
        // success tag.
        mModel.modifyPrice(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject>() {
                    @Override
                    public void onNext(AtDataObject response) {
                        if (response != null) {
                            if (checkTokenFail(response.getStatus(), response.getMsg()))
                                return;
                        }
                        if (response != null && response.getStatus() == 1) {
                            // The "editPrice" tag marks a completed price change for the shared
                            // onSuccess callback.
                            mView.onSuccess("editPrice");
                        } else {
                            BMToast.show(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // With no network the localized timeout text is shown instead of the
                        // exception message; the view itself is never called on this path.
                        if (!BmNetWorkUtils.isNetworkAvailable()) {
                            BMToast.show(mContext, mContext.getString(R.string.network_connected_timeout));
                        } else {
                            BMToast.show(mContext, e.getMessage());
                        }
                    }
                });
    }

}
