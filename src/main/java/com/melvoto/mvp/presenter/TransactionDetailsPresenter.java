/*
 * Drives a transaction-details screen by sending each view request through TransactionDetailsModel
 * and handing the result back to the view. Every call follows the same path: the model's
 * Observable is subscribed on the RxJava IO scheduler and observed on the Android main thread. Its
 * onNext runs the inherited token check first, then the status code, where only status 1 counts as
 * success. The five detail queries all deliver their bean to the view's inAuditDetails callback
 * and report failure by switching the shared LoadService to an error or timeout page. The price,
 * shelf and cancel actions report failure as toasts through the stored context instead. No method
 * depends on another having run first.
 */
package com.melvoto.mvp.presenter;

import android.content.Context;

import com.melvoto.R;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.AtModelPageInfo;
import com.melvoto.mvp.bean.TransactionDetailsBean;
import com.melvoto.mvp.contract.TransactionDetailsContract;
import com.melvoto.mvp.model.TransactionDetailsModel;
import com.torvenix.pellanix.basecommons.bean.ReportShareBean;
import com.torvenix.pellanix.basecommons.bean.TradingCommodityInfo;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.core.LoadService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Holds no per-request state. Each public method starts an independent subscription, so
 * overlapping calls can finish in any order and each writes straight to the view.
 */
public class TransactionDetailsPresenter extends BasePresenter implements TransactionDetailsContract.Presenter {

    /**
     * Receives every successful result and action callback, and is only called from main-thread
     * observers.
     */
    private TransactionDetailsContract.View mView;
    private TransactionDetailsContract.Model mModel;
    /**
     * Used only by the action handlers, for toasts and for reading the timeout string resource;
     * the detail queries never touch it.
     */
    private Context context;
    /**
     * Page-state switcher used only by the five detail queries and goodsStatus. The action methods
     * and reason never read it, so they behave the same when it is null.
     */
    private LoadService loadService;

    /**
     * loadService may be null; every handler checks it before use.
     */
    public TransactionDetailsPresenter(Context context,TransactionDetailsContract.View mView, LoadService loadService) {
        this.mView = mView;
        this.context = context;
        this.loadService = loadService;
        // The model is created here rather than passed in, so each presenter instance owns its own
        // TransactionDetailsModel.
        this.mModel = new TransactionDetailsModel();
    }


    /**
     * 入库审核中交易详情
     */
    @Override
    public void inAuditDetails(Map<String, Object> map) {
        // The map goes to the model unchanged. subscribeOn runs the request on the IO pool, and
        // observeOn moves both callbacks to the main thread, where the view and LoadService can be
        // touched.
        mModel.inAuditDetails(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<TransactionDetailsBean>>() {


                    @Override
                    public void onNext(AtDataObject<TransactionDetailsBean> objectAtDataObject) {
                        // A non-null response is first offered to the inherited checkTokenFail.
                        // When it returns true, the handler returns without touching the view or
                        // the page state.
                        if (objectAtDataObject != null && checkTokenFail(objectAtDataObject.getStatus(), objectAtDataObject.getMsg()))
                            return;
                        // Success needs all three conditions: a non-null wrapper, non-null content
                        // and a status of exactly 1. For example, status 1 with null content, or
                        // status 0 with content, both fall through to the error page.
                        if (objectAtDataObject != null && objectAtDataObject.getContent() != null && objectAtDataObject.getStatus() == 1) {
                            mView.inAuditDetails(objectAtDataObject.getContent());
                        } else {
                            // A null response also reaches this branch. Without a LoadService, the
                            // failure leaves no visible trace.
                            if (loadService != null) {
                                loadService.showCallback(ErrorCallback.class);
                            }        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        // The page is chosen by current connectivity, not by the exception type.
                        // With no network the timeout page shows; a server exception while online
                        // gives ErrorCallback.
                        if (loadService != null) {
                            if (!BmNetWorkUtils.isNetworkAvailable()) {
                                loadService.showCallback(TimeoutCallback.class);
                            } else {
                                loadService.showCallback(ErrorCallback.class);
                            }
                        }
                    }
                });
    }

    /**
     * 已购买交易详情
     */
    @Override
    public void alreadyPurchasedDetails(Map<String, Object> map) {
        // Same flow as inAuditDetails with a different model endpoint, and the result also goes to
        // the view's inAuditDetails callback.
        mModel.alreadyPurchasedDetails(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<TransactionDetailsBean>>() {


                    @Override
                    public void onNext(AtDataObject<TransactionDetailsBean> objectAtDataObject) {
                        if (objectAtDataObject != null && checkTokenFail(objectAtDataObject.getStatus(), objectAtDataObject.getMsg()))
                            return;
                        if (objectAtDataObject != null && objectAtDataObject.getContent() != null && objectAtDataObject.getStatus() == 1) {
                            mView.inAuditDetails(objectAtDataObject.getContent());
                        } else {
                            if (loadService != null) {
                                loadService.showCallback(ErrorCallback.class);
                            }        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        if (loadService != null) {
                            if (!BmNetWorkUtils.isNetworkAvailable()) {
                                loadService.showCallback(TimeoutCallback.class);
                            } else {
                                loadService.showCallback(ErrorCallback.class);
                            }
                        }
                    }
                });
    }

    /**
     * 在售详情
     */
    @Override
    public void InSaleDetails(Map<String, Object> map) {
        // Same flow as the other detail queries: token check, then status 1 with content goes to
        // inAuditDetails, and anything else shows the error page.
        mModel.InSaleDetails(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<TransactionDetailsBean>>() {


                    @Override
                    public void onNext(AtDataObject<TransactionDetailsBean> objectAtDataObject) {
                        if (objectAtDataObject != null && checkTokenFail(objectAtDataObject.getStatus(), objectAtDataObject.getMsg()))
                            return;
                        if (objectAtDataObject != null && objectAtDataObject.getContent() != null && objectAtDataObject.getStatus() == 1) {
                            mView.inAuditDetails(objectAtDataObject.getContent());
                        } else {
                            if (loadService != null) {
                                loadService.showCallback(ErrorCallback.class);
                            }
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        if (loadService != null) {
                            if (!BmNetWorkUtils.isNetworkAvailable()) {
                                loadService.showCallback(TimeoutCallback.class);
                            } else {
                                loadService.showCallback(ErrorCallback.class);
                            }
                        }
                    }
                });
    }

    /**
     * 已售详情
     */
    @Override
    public void alreadySoldDetails(Map<String, Object> map) {
        // Same flow as the other detail queries, differing only in the model call.
        mModel.alreadySoldDetails(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<TransactionDetailsBean>>() {


                    @Override
                    public void onNext(AtDataObject<TransactionDetailsBean> objectAtDataObject) {
                        if (objectAtDataObject != null && checkTokenFail(objectAtDataObject.getStatus(), objectAtDataObject.getMsg()))
                            return;
                        if (objectAtDataObject != null && objectAtDataObject.getContent() != null && objectAtDataObject.getStatus() == 1) {
                            mView.inAuditDetails(objectAtDataObject.getContent());
                        } else {
                            if (loadService != null) {
                                loadService.showCallback(ErrorCallback.class);
                            }
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        if (loadService != null) {
                            if (!BmNetWorkUtils.isNetworkAvailable()) {
                                loadService.showCallback(TimeoutCallback.class);
                            } else {
                                loadService.showCallback(ErrorCallback.class);
                            }
                        }
                    }
                });
    }

    /**
     * 已关闭
     */
    @Override
    public void closedDetails(Map<String, Object> map) {
        // Same flow as the other detail queries, differing only in the model call.
        mModel.closedDetails(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<TransactionDetailsBean>>() {


                    @Override
                    public void onNext(AtDataObject<TransactionDetailsBean> objectAtDataObject) {
                        if (objectAtDataObject != null && checkTokenFail(objectAtDataObject.getStatus(), objectAtDataObject.getMsg()))
                            return;
                        if (objectAtDataObject != null && objectAtDataObject.getContent() != null && objectAtDataObject.getStatus() == 1) {
                            mView.inAuditDetails(objectAtDataObject.getContent());
                        } else {
                            if (loadService != null) {
                                loadService.showCallback(ErrorCallback.class);
                            }
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        if (loadService != null) {
                            if (!BmNetWorkUtils.isNetworkAvailable()) {
                                loadService.showCallback(TimeoutCallback.class);
                            } else {
                                loadService.showCallback(ErrorCallback.class);
                            }
                        }
                    }
                });
    }


    /**
     * 修改价格
     */
    @Override
    public void modifyPrice(Map<String, Object> map) {
        // Actions report their outcome differently from the queries. Success goes to onSuccess, a
        // refused request toasts the server message, and the page state is left alone.
        mModel.modifyPrice(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject>() {

                    @Override
                    public void onNext(AtDataObject atDataObject) {
                        if (atDataObject != null && checkTokenFail(atDataObject.getStatus(), atDataObject.getMsg()))
                            return;
                        // A null response is ignored here: it triggers no success callback and no
                        // toast.
                        if (atDataObject != null) {
                            if (atDataObject.getStatus() == 1) {
                                mView.onSuccess();
                            } else {
                                // Any status other than 1 toasts whatever msg the server returned.
                                BMToast.show(context, atDataObject.getMsg());
                            }
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        // A missing network shows the timeout text; other errors show the error
                        // message.
                        if (!BmNetWorkUtils.isNetworkAvailable()) {
                            BMToast.show(context, context.getString(R.string.network_connected_timeout));
                        } else {
                            BMToast.show(context, e.getMessage());
                        }
                    }
                });
    }

    /**
     * 下架
     */
    @Override
    public void pullOffShelves(Map<String, Object> map) {
        // Shares the cancelTransactionSuccess callback with cancelSale, so the callback alone does
        // not tell the view which of the two succeeded.
        mModel.pullOffShelves(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject>() {

                    @Override
                    public void onNext(AtDataObject atDataObject) {
                        if (atDataObject != null && checkTokenFail(atDataObject.getStatus(), atDataObject.getMsg()))
                            return;
                        if (atDataObject != null) {
                            if (atDataObject.getStatus() == 1) {
                                mView.cancelTransactionSuccess();

                            } else {
                                BMToast.show(context, atDataObject.getMsg());
                            }
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        // The timeout text comes from the app's string resources through the
                        // stored context.
                        if (!BmNetWorkUtils.isNetworkAvailable()) {
                            BMToast.show(context, context.getString(R.string.network_connected_timeout));
                        } else {
                            BMToast.show(context, e.getMessage());
                        }
                    }
                });

    }

    /**
     * 取消发售
     */

    @Override
    public void cancelSale(Map<String, Object> map) {
        // Same outcome handling as pullOffShelves, with a different model endpoint and the same
        // view callback on success.
        mModel.cancelSale(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject>() {

                    @Override
                    public void onNext(AtDataObject atDataObject) {
                        if (atDataObject != null && checkTokenFail(atDataObject.getStatus(), atDataObject.getMsg()))
                            return;
                        if (atDataObject != null) {
                            if (atDataObject.getStatus() == 1) {
                                mView.cancelTransactionSuccess();

                            } else {
                                BMToast.show(context, atDataObject.getMsg());
                            }
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        if (!BmNetWorkUtils.isNetworkAvailable()) {
                            BMToast.show(context, context.getString(R.string.network_connected_timeout));
                        } else {
                            BMToast.show(context, e.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取原因列表
     */
    @Override
    public void reason() {
        // Takes no parameters. The response wraps a page object whose own content holds the
        // ReportShareBean list passed to the view.
        mModel.reason().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<AtModelPageInfo<ReportShareBean>>>() {

                    @Override
                    public void onNext(AtDataObject<AtModelPageInfo<ReportShareBean>> atDataObject) {
                        if (atDataObject != null && checkTokenFail(atDataObject.getStatus(), atDataObject.getMsg()))
                            return;
                        // Besides status 1, both content levels must be non-null. An empty list
                        // still counts as success and is passed on.
                        if (atDataObject != null && atDataObject.getContent() != null && atDataObject.getContent().getContent() != null && atDataObject.getStatus() == 1) {
                            mView.reason(atDataObject.getContent().getContent());
                        } else {
                            // Every failure, including a null response, reaches the view as
                            // reason(null), so the view must handle null. LoadService is not used
                            // for this list.
                            mView.reason(null);
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        // Network and other errors give the view the same null as a refused
                        // response.
                        mView.reason(null);
                    }
                });

    }

    /**
     * 获取商品状态
     */
    @Override
    public void goodsStatus(Map<String, Object> map) {
        mModel.goodsStatus(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<TradingCommodityInfo>>() {


                    // Unlike the other handlers, no checkTokenFail runs here, so a token-failure
                    // status is treated like any other status that is not 1.
                    @Override
                    public void onNext(AtDataObject<TradingCommodityInfo> objectAtDataObject) {
                        // A null response does nothing: it causes no view callback and no page
                        // change.
                        if (objectAtDataObject != null) {
                            if (objectAtDataObject.getContent() != null && objectAtDataObject.getStatus() == 1) {
                                mView.goodsStatus(objectAtDataObject.getContent());
                            } else if (loadService != null) {
                                loadService.showCallback(ErrorCallback.class);
                            }
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        // Same connectivity-based choice between the timeout page and the error
                        // page as the detail queries.
                        if (loadService != null) {
                            if (!BmNetWorkUtils.isNetworkAvailable()) {
                                loadService.showCallback(TimeoutCallback.class);
                            } else {
                                loadService.showCallback(ErrorCallback.class);
                            }
                        }
                    }
                });
    }

}
