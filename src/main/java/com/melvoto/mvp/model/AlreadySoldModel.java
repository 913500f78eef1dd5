/*
 * Backs the sold-items view by passing each request, with its arguments unchanged, to the
 * BmAccountTransactionModule singleton and returning the Flowable it gives back. No state is kept
 * between the list and statistics calls.
 */
package com.melvoto.mvp.model;

import android.content.Context;

import com.melvoto.http.BmAccountTransactionModule;
import com.melvoto.mvp.bean.AtDataObject;
import com.torvenix.accounttransaction.bean.InAuditBean;
import com.melvoto.mvp.bean.RecoveryRecordStatisticsBean;
import com.melvoto.mvp.contract.AlreadySoldContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class AlreadySoldModel implements AlreadySoldContract.Model {

	@Override
	public Flowable<AtDataObject<List<InAuditBean>>> alreadySold(Context context, Map<String, Object> map) {
		// The query map is forwarded as given, so every request parameter must already be in it.
		return BmAccountTransactionModule.getInstance().alreadySold(context, map);
	}
	
	@Override
	public Flowable<AtDataObject<RecoveryRecordStatisticsBean>>
	alreadySoldStatistics(Context context, int userId, int careerNum) {
		return BmAccountTransactionModule.getInstance().alreadySoldStatistics(context, userId, careerNum);
	}
}
