/*
 * Loads the closed-items list by handing the query map straight to the BmAccountTransactionModule
 * singleton and returning its Flowable. Unlike the sold and purchased models, it passes no
 * Context.
 */
package com.melvoto.mvp.model;

import com.melvoto.http.BmAccountTransactionModule;
import com.melvoto.mvp.bean.AtDataObject;
import com.torvenix.accounttransaction.bean.InAuditBean;
import com.melvoto.mvp.contract.ClosedContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class ClosedModel implements ClosedContract.Model {
	
	@Override
	public Flowable<AtDataObject<List<InAuditBean>>> closed(Map<String, Object> map) {
		return BmAccountTransactionModule.getInstance().closed(map);
	}
}
