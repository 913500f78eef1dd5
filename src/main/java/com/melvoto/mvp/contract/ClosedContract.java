/*
 * Passes a parameter map for closed records and returns an InAuditBean list wrapped in
 * AtDataObject. Unlike the purchased and sold contracts, no Context is involved.
 */
package com.melvoto.mvp.contract;

import com.melvoto.mvp.bean.AtDataObject;
import com.torvenix.accounttransaction.bean.InAuditBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 已关闭
 */
public interface ClosedContract {
    interface View {

        void closed(List<InAuditBean> inSaleList);
    }

    interface Model {
       Flowable<AtDataObject<List<InAuditBean>>> closed(Map<String, Object> bmBody);
    }

    interface Presenter {

        void closed(Map<String, Object> bmBody);
    }
}
