/*
 * Backs the purchased-items view. Both methods hand their arguments straight to the
 * BmAccountTransactionModule singleton and return its Flowable. Nothing is cached here, so the
 * statistics call and the list call are independent.
 */
package com.melvoto.mvp.model;

import android.content.Context;

import com.melvoto.http.BmAccountTransactionModule;
import com.melvoto.mvp.bean.AtDataObject;
import com.torvenix.accounttransaction.bean.InAuditBean;
import com.melvoto.mvp.bean.RecoveryRecordStatisticsBean;
import com.melvoto.mvp.contract.AlreadyPurchasedContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class AlreadyPurchasedModel implements AlreadyPurchasedContract.Model {
	
	@Override
	public Flowable<AtDataObject<RecoveryRecordStatisticsBean>>
	alreadyPurchasedStatistics(Context context, int userId, int careerNum) {
		// The Context, user id and careerNum reach the module unchanged, and no range check on the
		// ints happens here.
		return BmAccountTransactionModule.getInstance().alreadyPurchasedStatistics(context,userId, careerNum);
	}

	@Override
	public Flowable<AtDataObject<List<InAuditBean>>> alreadyPurchased(Context context, Map<String, Object> map) {
		return BmAccountTransactionModule.getInstance().alreadyPurchased(context, map);
	}
}
