/*
 * Backs the in-audit list with three calls that each forward to the BmAccountTransactionModule
 * singleton: loading the list, loading the reasons and cancelling a sale. Nothing is cached, so
 * fetching the reasons again repeats the module call.
 */
package com.melvoto.mvp.model;

import android.content.Context;

import com.melvoto.http.BmAccountTransactionModule;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.AtModelPageInfo;
import com.torvenix.accounttransaction.bean.InAuditBean;
import com.melvoto.mvp.contract.InAuditContract;
import com.torvenix.pellanix.basecommons.bean.ReportShareBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class InAuditModel implements InAuditContract.Model {

	@Override
	public Flowable<AtDataObject<List<InAuditBean>>> inAudit(Context context, Map<String, Object> map) {
		return BmAccountTransactionModule.getInstance().inAudit(context, map);
	}

	@Override
	public Flowable<AtDataObject<AtModelPageInfo<ReportShareBean>>> reason() {
		// This takes no arguments, and InSaleModel and TransactionDetailsModel use the same module
		// call.
		return BmAccountTransactionModule.getInstance().reason();
	}

	@Override
	public Flowable<AtDataObject> cancelSale(Map<String, Object> map) {
		return BmAccountTransactionModule.getInstance().cancelSale(map);
	}
}
