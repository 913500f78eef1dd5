/*
 * Loads the information list for a map of string parameters and passes it to the view after
 * switching to the Android main thread.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.data.information.InformationBean;
import com.torvenix.pellanix.mvp.contract.InformationContract;
import com.torvenix.pellanix.mvp.model.InformationModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class InformationPresenter  extends BasePresenter implements InformationContract.Presenter {
	private InformationContract.View mView;
	private InformationContract.Model mModel;

	public InformationPresenter (InformationContract.View view) {
		mView = view;
		mModel = new InformationModel();
	}

	@Override
	public void getInformationList(HashMap<String,String> map) {

		mModel.getInformationList(map).observeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new MySubscriber<List<InformationBean>>() {
					// The model emits a bare list rather than a DataObject envelope, so there is
					// no status to check, and each emitted list, even an empty one, goes straight
					// to the view.
					@Override
					public void onNext(List<InformationBean> data) {
						mView.getInformationList(data);
					}

					@Override
					public void onError(Throwable e) {
						// Any stream error becomes null, the only failure signal the view
						// receives.
						mView.getInformationList(null);

					}
				});


	}

}
