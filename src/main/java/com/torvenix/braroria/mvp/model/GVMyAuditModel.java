/*
 * Forwards the audit screen's one call, a request for a list of audit beans, to BraroRiaModule
 * with the caller's map, and keeps no state.
 */
package com.torvenix.braroria.mvp.model;

import com.torvenix.braroria.bean.GVAuditBean;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.http.BraroRiaModule;
import com.torvenix.braroria.mvp.contract.GVMyAuditContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class GVMyAuditModel implements GVMyAuditContract.Model {

    @Override
    public Flowable<GVDataObject<List<GVAuditBean>>> getAuditBeanList(Map<String, String> paramete) {
        return BraroRiaModule.getInstance().getAuditBeanList(paramete);
    }

}
