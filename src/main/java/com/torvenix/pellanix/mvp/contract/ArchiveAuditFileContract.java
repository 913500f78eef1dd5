/*
 * Defines the archive audit file contract. Each Presenter action gets a Flowable from the Model
 * and hands the result to the View: loading report reasons, loading an app's audit detail,
 * switching audit state and submitting an audit.
 */
package com.torvenix.pellanix.mvp.contract;

import android.content.Context;

import com.pellanix.basecommonlib.entity.ArchiveAuditFileBean;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface ArchiveAuditFileContract {

    interface View {
              void reaSonList(List<ReportReasonEntity> reaSonList);
              void getListAppDetail(ArchiveAuditFileBean archiveAuditFileBean);
        /**
         * The two action callbacks receive a response code, message and mode instead of a typed
         * payload.
         */
        void auditSwitch(int code, String message, int mode);
        void archiveAudit(int code,String message, int mode);
    }

    interface Presenter {
        /**
         * pageSize is a String here, while the other page sizes in this contract are ints.
         */
        void reaSonList(Context context, String pageSize);
        void getListAppDetail(Context context, int appId, int pageNum, int pageSize);
        void auditSwitch(Context context, int code, int type, long appId, int action);
        /**
         * Takes every audit field as a separate argument, and the Model receives them in one map.
         */
        void archiveAudit(Context context, String transactionId, int code, int type, long appId, long userId,String reason, String prompt, int action);
    }

    interface Model {
        Flowable<DataObject<List<ReportReasonEntity>>> reaSonList(Map<String, Object> queryMap);
        Flowable<DataObject<ArchiveAuditFileBean>> getListAppDetail(Map<String, Object> queryMap);
        Flowable<DataObject> auditSwitch(Map<String, Object> inputJson);
        Flowable<DataObject> archiveAudit(Map<String, Object> inputJson);


    }
}
