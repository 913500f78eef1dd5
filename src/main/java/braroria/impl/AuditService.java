/*
 * Fetches the audit list by handing the caller's map, unchanged, to the shared BraroRiaApi
 * instance and returning its Flowable of GVAuditBean lists without subscribing, retrying or
 * mapping errors.
 */
package braroria.impl;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVAuditBean;

import app.braroria.api.BraroRiaApi;
import app.braroria.api2.AuditContract;
import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class AuditService implements AuditContract.AuditRemoteSource {
    @Override
    public Flowable<GVDataObject<List<GVAuditBean>>> loadAuditList(Map<String, String> data) {
        return BraroRiaApi.getInstance().getAuditList(data);
    }
}
