/*
 * Fetches a list of InAuditBean records for the closed view through ClosedModel, sending the
 * request on an IO thread and handling the result on the main thread. The view receives the list
 * only when the status is 1 and the content is non-null. Any other status, a null response or an
 * error passes null. A token failure returns without calling the view.
 */
package com.melvoto.mvp.presenter;

import com.melvoto.mvp.bean.AtDataObject;
import com.torvenix.accounttransaction.bean.InAuditBean;
import com.melvoto.mvp.contract.ClosedContract;
import com.melvoto.mvp.model.ClosedModel;
import com.pellanix.basecommonlib.utils.MySubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class ClosedPresenter extends BasePresenter implements ClosedContract.Presenter {
    private ClosedContract.View mView;
    private ClosedContract.Model mModel;

    /**
     * Creates its own ClosedModel, so the view is the only dependency the caller supplies.
     */
    public ClosedPresenter(ClosedContract.View mView) {
        this.mView = mView;
        this.mModel = new ClosedModel();
    }

    @Override
    public void closed(Map<String, Object> map) {
        // The map is forwarded to the model unchanged.
        mModel.closed(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<List<InAuditBean>>>() {
                    @Override
                    public void onNext(AtDataObject<List<InAuditBean>> object) {
                        if (object != null && checkTokenFail(object.getStatus(), object.getMsg())) {
                            return;
                        }
                        if (object != null && object.getContent() != null && object.getStatus() == 1) {
                            mView.closed(object.getContent());
                        } else {
                            mView.closed(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.closed(null);
                    }
                });
    }
}
