/*
 * Turns archive-audit screen actions into network requests and hands each outcome back to the
 * view. Each method starts from the common map returned by MD5Util.getPublicParams and adds its
 * own fields. It then subscribes to the matching ArchiveAuditFileModel call on the io scheduler
 * and observes on the Android main thread, so every view callback runs on the UI thread. In the
 * list and both audit methods, failures go to the same view method as successes: the list receives
 * null, and the audit actions receive status -1 with a fixed failure message and the caller's
 * position. The reason list only reports a non-empty result.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.pellanix.basecommonlib.entity.ArchiveAuditFileBean;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.mvp.contract.ArchiveAuditFileContract;
import com.torvenix.pellanix.mvp.model.ArchiveAuditFileModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class ArchiveAuditFilePresenter implements ArchiveAuditFileContract.Presenter {

    /**
     * Held but not read by the methods here; each request builds its parameters from the context
     * argument it is given.
     */
    private Context mContext;

    private ArchiveAuditFileContract.View mView;

    private ArchiveAuditFileContract.Model mModel;


    public ArchiveAuditFilePresenter(Context mContext, ArchiveAuditFileContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
        mModel = new ArchiveAuditFileModel();
    }


    @Override
    public void getListAppDetail(Context context, int authId, int pageNo, int pageSize) {
        Map<String, Object> params = MD5Util.getPublicParams(context);
        params.put("appId", authId);
        params.put("pageNum", pageNo);
        params.put("pageSize", pageSize);
        mModel.getListAppDetail(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<DataObject<ArchiveAuditFileBean>>() {
            @Override
            public void onNext(DataObject<ArchiveAuditFileBean> object) {
                // Only status 1 with non-null content counts as success. Status 0 with content, a
                // null object or an error all reach the view as null, so the view cannot tell an
                // empty page from a failure.
                if (object != null && object.getContent() != null && object.getStatus() == 1) {
                    mView.getListAppDetail(object.getContent());
                } else {
                    mView.getListAppDetail(null);
                }
            }

            @Override
            public void onError(Throwable t) {
                mView.getListAppDetail(null);
            }
        });
    }

    @Override
    public void auditSwitch(Context context, int id, int auditStatus, long shareId, int position) {
        Map<String, Object> params = MD5Util.getPublicParams(context);
        params.put("id", id);
        params.put("auditStatus", auditStatus);
        params.put("shareId", shareId);
        mModel.auditSwitch(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<DataObject>() {
            @Override
            public void onNext(DataObject object) {
                if (object != null) {
                    // The server's status and message pass through unchanged, including statuses
                    // other than 1; only a null object or an error becomes -1.
                    mView.auditSwitch(object.getStatus(), object.getMsg(), position);
                }else {
                    mView.auditSwitch(-1,"设置失败",position);
                }
            }

            @Override
            public void onError(Throwable t) {
                mView.auditSwitch(-1,"设置失败",position);
            }
        });
    }

    @Override
    public void reaSonList(Context context, String type) {
        Map<String, Object> params = MD5Util.getPublicParams(context);
        params.put("module", type);
        mModel.reaSonList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<DataObject<List<ReportReasonEntity>>>() {
            @Override
            public void onNext(DataObject<List<ReportReasonEntity>> object) {
                // A null or empty list, or a missing view, produces no callback. Errors produce
                // none either, so the view must not wait for this result.
                if (object != null && object.getContent() != null &&object.getContent().size()>0&& mView != null) {
                    mView.reaSonList(object.getContent());
                }
            }

            @Override
            public void onError(Throwable t) {
                // Error handling is left entirely to MySubscriber; the view is not told.
                super.onError(t);
            }
        });
    }

    @Override
    public void archiveAudit(Context context, String title, int id, int auditStatus, long shareId, long appId, String reason, String remarks, int position) {
        Map<String, Object> params = MD5Util.getPublicParams(context);
        params.put("id", id);
        params.put("auditStatus", auditStatus);
        params.put("shareId", shareId);
        params.put("reason", reason);
        params.put("remark", remarks);
        params.put("appId", appId);
        params.put("title", title);
        mModel.archiveAudit(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<DataObject>() {
            @Override
            public void onNext(DataObject object) {
                if (object != null) {
                    // Same outcome rule as auditSwitch: the server's status and message pass
                    // through, and a null object or an error becomes -1 with the fixed message.
                    mView.archiveAudit(object.getStatus(), object.getMsg(), position);
                }else {
                    mView.archiveAudit(-1,"设置失败",position);
                }
            }

            @Override
            public void onError(Throwable t) {
                mView.archiveAudit(-1,"设置失败",position);
            }
        });
    }

}
