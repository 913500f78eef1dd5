/*
 * Loads the seller's pending-review listings and the list of delisting reasons, and sends a
 * cancel-publication request, each through an InAuditModel call whose result goes back to the
 * view. Every request runs on the RxJava io scheduler and is observed on the Android main thread,
 * so all view callbacks and toasts happen on the UI thread. Each reply first passes through
 * checkTokenFail from BasePresenter, and a true result drops the reply with no view callback. The
 * two query calls report any other failure to the view as null, while the cancel call reports
 * failure only through a toast.
 */
package com.melvoto.mvp.presenter;

import android.content.Context;

import com.melvoto.R;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.AtModelPageInfo;
import com.torvenix.accounttransaction.bean.InAuditBean;
import com.melvoto.mvp.contract.InAuditContract;
import com.melvoto.mvp.model.InAuditModel;
import com.torvenix.pellanix.basecommons.bean.ReportShareBean;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class InAuditPresenter extends BasePresenter implements InAuditContract.Presenter {

    /**
     * Used both as the argument to the model's list query and for showing toasts and reading
     * string resources.
     */
    private Context mContext;
    private InAuditContract.View mView;
    private InAuditContract.Model mModel;

    /**
     * The model is built here, not passed in, so only the context and view come from the caller.
     */
    public InAuditPresenter(Context context, InAuditContract.View view) {
        this.mView = view;
        this.mContext = context;
        this.mModel = new InAuditModel();
    }

    /**
     * 我发布的小号列表：待审核
     */
    @Override
    public void inAudit(Map<String, Object> params) {
        mModel.inAudit(mContext, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<List<InAuditBean>>>() {
                    // Status 1 with non-null content is the only success case; for example status
                    // 1 with a null list, or status 0 with a list, both end in a null callback.
                    @Override
                    public void onNext(AtDataObject<List<InAuditBean>> response) {
                        if (response != null) {
                            // When this returns true the handler stops, so the view receives
                            // neither data nor null for that reply.
                            if (checkTokenFail(response.getStatus(), response.getMsg()))
                                return;
                        }
                        if (response != null) {
                            if (response.getContent() != null && response.getStatus() == 1) {
                                mView.inAudit(response.getContent());
                                return;
                            }
                        }
                        mView.inAudit(null);
                    }

                    // A stream error is reported exactly like a failed reply, so the view handles
                    // a single null signal for both.
                    @Override
                    public void onError(Throwable e) {
                        mView.inAudit(null);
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
                            // The reply wraps a page object; the view gets only its inner list,
                            // and null if either the wrapper or the inner list is missing.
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
     * 取消发布
     */
    @Override
    public void cancelSale(Map<String, Object> params) {
        // Unlike inAudit, no context is passed to the model here; the params map is forwarded as
        // given.
        mModel.cancelSale(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject>() {
                    @Override
                    public void onNext(AtDataObject response) {
                        if (response != null) {
                            if (checkTokenFail(response.getStatus(), response.getMsg()))
                                return;
                        }
                        // Success calls the no-argument onSuccess; any other status shows the
                        // server's message as a toast and leaves the view untouched.
                        if (response != null && response.getStatus() == 1) {
                            mView.onSuccess();
                        } else {
                            BMToast.show(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A missing network shows the timeout text; other errors show the error
                        // message. The view is not told.
                        if (!BmNetWorkUtils.isNetworkAvailable()) {
                            BMToast.show(mContext, mContext.getString(R.string.network_connected_timeout));
                        } else {
                            BMToast.show(mContext, e.getMessage());
                        }
                    }
                });
    }
}
