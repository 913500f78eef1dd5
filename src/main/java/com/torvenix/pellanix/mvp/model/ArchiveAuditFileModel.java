/*
 * Backs an archive audit flow on the BmTaskCenterModule singleton: loading an ArchiveAuditFileBean
 * detail, toggling an audit switch, listing ReportReasonEntity reasons and submitting an audit.
 * Every method forwards its Object map unchanged and returns a Flowable.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.ArchiveAuditFileBean;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.ArchiveAuditFileContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class ArchiveAuditFileModel implements ArchiveAuditFileContract.Model {

    @Override
    public Flowable<DataObject<ArchiveAuditFileBean>> getListAppDetail(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().getListAppDetail(map);
    }

    @Override
    public Flowable<DataObject> auditSwitch(Map<String, Object> map) {
        // auditSwitch and archiveAudit return an untyped DataObject, unlike the two reads.
        return BmTaskCenterModule.getInstance().auditSwitch(map);
    }

    @Override
    public Flowable<DataObject<List<ReportReasonEntity>>> reaSonList(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().reaSonList(map);
    }

    @Override
    public Flowable<DataObject> archiveAudit(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().archiveAudit(map);
    }
}
