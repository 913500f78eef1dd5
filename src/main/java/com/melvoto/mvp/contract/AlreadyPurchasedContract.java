/*
 * Loads a list of InAuditBean and a RecoveryRecordStatisticsBean, each wrapped in AtDataObject
 * inside a Flowable, and hands the bare payloads to the View. Model and Presenter both take a
 * Context. Statistics are requested by page number and page size instead of a parameter map.
 */
package com.melvoto.mvp.contract;

import android.content.Context;

import com.melvoto.mvp.bean.AtDataObject;
import com.torvenix.accounttransaction.bean.InAuditBean;
import com.melvoto.mvp.bean.RecoveryRecordStatisticsBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 已购买
 */
public interface AlreadyPurchasedContract {
    interface View {

        void alreadyPurchased(List<InAuditBean> inSaleList);

        void alreadyPurchasedStatistics(RecoveryRecordStatisticsBean recoveryRecordStatisticsBean);
    }

    interface Model {
       Flowable<AtDataObject<List<InAuditBean>>> alreadyPurchased(Context context, Map<String, Object> bmBody);

       Flowable<AtDataObject<RecoveryRecordStatisticsBean>> alreadyPurchasedStatistics(Context context, int pageNum, int pageSize);
    }

    interface Presenter {

        void alreadyPurchased(Context context, Map<String, Object> bmBody);

        void alreadyPurchasedStatistics(Context context, int pageNum, int pageSize);
    }
}
