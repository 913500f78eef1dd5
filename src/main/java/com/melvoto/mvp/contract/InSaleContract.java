/*
 * Lists items on sale and acts on them by changing the price or pulling them off shelves.
 * modifyPrice and pullOffShelves both return a bare AtDataObject, and the View offers one
 * onSuccess(String desc) callback rather than one per action. Reasons arrive from the Model as an
 * AtModelPageInfo page.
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

public interface InSaleContract {
    interface View {

        void inSale(List<InAuditBean> inAuditList);

        void reason(List<ReportShareBean> reasonList);

        void onSuccess(String desc);
    }

    interface Model {
        Flowable<AtDataObject<List<InAuditBean>>> inSale(Context context, Map<String, Object> bmBody);

        Flowable<AtDataObject> modifyPrice(Map<String, Object> bmBody);

        Flowable<AtDataObject> pullOffShelves(Map<String, Object> bmBody);

        /**
         * View.reason takes a plain List, not this page wrapper.
         */
        Flowable<AtDataObject<AtModelPageInfo<ReportShareBean>>> reason();
    }

    interface Presenter {

        void inSale(Map<String, Object> bmBody);

        void reason();

        void modifyPrice(Map<String, Object> bmBody);

        void pullOffShelves(Map<String, Object> bmBody);
    }
}
