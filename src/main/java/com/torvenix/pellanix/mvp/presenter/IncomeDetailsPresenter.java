/*
 * Requests the income statement list through the model, subscribing on the IO scheduler and
 * delivering to the view on the Android main thread. The view receives the list only when the
 * envelope and its content exist and status is 1, and null in every other case, including stream
 * errors.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.data.model.IncomeDetailsEntity;
import com.torvenix.pellanix.mvp.contract.IncomeDetailsContract;
import com.torvenix.pellanix.mvp.model.IncomeDetailsModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * @desc  收益明细
 *
 */
public class IncomeDetailsPresenter implements  IncomeDetailsContract.Presenter{

    private IncomeDetailsContract.View mView;
    private IncomeDetailsContract.Model mModel;

    /**
     * Builds its own IncomeDetailsModel; unlike the gift and inviting presenters it does not
     * extend BasePresenter.
     */
    public IncomeDetailsPresenter(IncomeDetailsContract.View view) {
		mView = view;
		mModel = new IncomeDetailsModel();
    }

	
	
	@Override
	public void incomeStatement(Map<String, Object>params) {
		 mModel.incomeStatement(params).subscribeOn(Schedulers.io())
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe(new MySubscriber<DataObject<List<IncomeDetailsEntity>>>() {
             @Override
             public void onNext(DataObject<List<IncomeDetailsEntity>> data) {
                 // An empty list with status 1 still counts as success and reaches the view as an
                 // empty list, so null alone marks failure.
                 if (data != null && data.getContent() != null) {
                     if (data.getStatus() == 1) {
                         mView.incomeStatement(data.getContent());
                     } else {
                         mView.incomeStatement(null);
                     }
                 } else {
                     mView.incomeStatement(null);
                 }
             }

			@Override
			public void onError(Throwable e) {
				mView.incomeStatement(null);
				
			}
         });
	}
	 
}
