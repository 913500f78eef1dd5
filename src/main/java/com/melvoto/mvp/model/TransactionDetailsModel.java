/*
 * Serves the transaction detail screen. Five detail lookups, named for in-audit, purchased,
 * on-sale, sold and closed records, all yield TransactionDetailsBean, and the remaining calls
 * change or query a listing. Each method forwards its map, or nothing, to the
 * BmAccountTransactionModule singleton and returns the module's Flowable unchanged. The class
 * holds no fields, so the caller must pick the detail call that matches the record it shows.
 */
package com.melvoto.mvp.model;

import com.melvoto.http.BmAccountTransactionModule;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.AtModelPageInfo;
import com.melvoto.mvp.bean.TransactionDetailsBean;
import com.melvoto.mvp.contract.TransactionDetailsContract;
import com.torvenix.pellanix.basecommons.bean.ReportShareBean;
import com.torvenix.pellanix.basecommons.bean.TradingCommodityInfo;

import io.reactivex.Flowable;

import java.util.Map;

public class TransactionDetailsModel implements TransactionDetailsContract.Model {
	
	@Override
	public Flowable<AtDataObject<TransactionDetailsBean>> inAuditDetails(Map<String, Object> map) {
		return BmAccountTransactionModule.getInstance().inAuditDetails(map);
	}
	
	@Override
	public Flowable<AtDataObject<TransactionDetailsBean>> alreadyPurchasedDetails(Map<String, Object> map) {
		return BmAccountTransactionModule.getInstance().alreadyPurchasedDetails(map);
	}
	
	@Override
	public Flowable<AtDataObject<TransactionDetailsBean>> InSaleDetails(Map<String, Object> map) {
		// The capitalised name InSaleDetails matches the module method exactly, so renaming one
		// means renaming the other and the contract too.
		return BmAccountTransactionModule.getInstance().InSaleDetails(map);
	}
	
	@Override
	public Flowable<AtDataObject<TransactionDetailsBean>> alreadySoldDetails(Map<String, Object> map) {
		return BmAccountTransactionModule.getInstance().alreadySoldDetails(map);
	}
	
	@Override
	public Flowable<AtDataObject<TransactionDetailsBean>> closedDetails(Map<String, Object> map) {
		return BmAccountTransactionModule.getInstance().closedDetails(map);
	}
	
	@Override
	public Flowable<AtDataObject> modifyPrice(Map<String, Object> map) {
		// modifyPrice, cancelSale and pullOffShelves go through the same module methods that
		// InSaleModel and InAuditModel use, so the list and detail screens share one path for
		// these actions.
		return BmAccountTransactionModule.getInstance().modifyPrice(map);
	}
	
	@Override
	public Flowable<AtDataObject> cancelSale(Map<String, Object> map) {
		return BmAccountTransactionModule.getInstance().cancelSale(map);
	}
	
	@Override
	public Flowable<AtDataObject> pullOffShelves(Map<String, Object> map) {
		return BmAccountTransactionModule.getInstance().pullOffShelves(map);
	}
	
	@Override
	public Flowable<AtDataObject<AtModelPageInfo<ReportShareBean>>> reason() {
		return BmAccountTransactionModule.getInstance().reason();
	}
	
	@Override
	public Flowable<AtDataObject<TradingCommodityInfo>> goodsStatus(Map<String, Object> params) {
		// goodsStatus is shared with CommodityModel and returns TradingCommodityInfo.
		return BmAccountTransactionModule.getInstance().goodsStatus(params);
	}
}
