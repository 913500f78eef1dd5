/*
 * Fetches an audit list from AuditService off the main thread and hands it to the view on the main
 * thread. Any non-null response reaches showAuditList with its data whatever its state, a stream
 * error reaches it as null, and a null response leaves the view untouched.
 */
package braroria.presenter;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVAuditBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import app.common.util.BaseObserver;
import app.braroria.api2.AuditContract;
import braroria.impl.AuditService;

public class AuditPresenter implements AuditContract.AuditPresenter {
    public AuditContract.AuditView view;
    public AuditContract.AuditRemoteSource model;

    public AuditPresenter(AuditContract.AuditView view) {
        this.view = view;
        // The model is always a new AuditService; the caller supplies only the view.
        this.model = new AuditService();
    }

    @Override
    public void requestAudit(Map<String, String> map) {
        // Each call subscribes on a fresh thread, and the callbacks arrive on the Android main
        // thread, where the view may be touched.
        model.loadAuditList(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GVDataObject<List<GVAuditBean>>>() {
            @Override
            public void onNext(GVDataObject<List<GVAuditBean>> gvAuditBeanGvDataObject) {
               // Both branches pass getData to the view, so a state other than "1" still shows
               // whatever list came back; only a null response is dropped.
               if (gvAuditBeanGvDataObject != null && gvAuditBeanGvDataObject.getState().equals("1")) {
                    view.showAuditList(gvAuditBeanGvDataObject.getData());
                } else {
                    if (null != gvAuditBeanGvDataObject) {
                        view.showAuditList(gvAuditBeanGvDataObject.getData());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showAuditList(null);

            }
        });

    }
}
