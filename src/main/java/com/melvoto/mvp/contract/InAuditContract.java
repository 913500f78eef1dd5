/*
 * Lists records under audit, loads cancellation reasons and cancels a sale. The Model's reason
 * returns a paged AtModelPageInfo while View.reason takes a plain List of ReportShareBean.
 * cancelSale has only the parameterless onSuccess on the View side. The Model's inAudit takes a
 * Context but the Presenter's does not.
 */
package com.melvoto.mvp.contract;

import android.content.Context;

import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.AtModelPageInfo;
import com.torvenix.accounttransaction.bean.InAuditBean;
import com.torvenix.pellanix.basecommons.bean.ReportShareBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface InAuditContract {
    interface View {

        void inAudit(List<InAuditBean> inAuditList);

        void reason(List<ReportShareBean> reasonList);

        void onSuccess();
    }

    interface Model {
        Flowable<AtDataObject<List<InAuditBean>>> inAudit(Context context, Map<String, Object> bmBody);

        Flowable<AtDataObject> cancelSale(Map<String, Object> bmBody);

        Flowable<AtDataObject<AtModelPageInfo<ReportShareBean>>> reason();
    }

    interface Presenter {

        void inAudit(Map<String, Object> bmBody);

        void reason();

        void cancelSale(Map<String, Object> bmBody);
    }
}
