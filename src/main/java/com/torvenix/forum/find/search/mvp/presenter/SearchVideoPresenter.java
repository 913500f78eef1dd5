/*
 * Drives the video-search screen in the same way as the post search. Requests go through the model
 * on the IO scheduler, arrive on the main thread and are bound to the view by bindAutoDispose.
 * Search pages are mapped to refresh, load-more, empty or failure views. Praise results go to a
 * caller's listener, and play-time reports are only logged.
 */
package com.torvenix.forum.find.search.mvp.presenter;

import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.find.search.bean.SearchVideoBean;
import com.torvenix.forum.find.search.mvp.contract.SearchVideoContract;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class SearchVideoPresenter implements SearchVideoContract.Presenter {
	
	private final SearchVideoContract.Model mModel;
	
	private final SearchVideoContract.View mView;
	
	/**
	 * P层的构造函数
	 */
	public SearchVideoPresenter(SearchVideoContract.View mView, SearchVideoContract.Model model) {
		// The view is told about this presenter only after both fields are assigned.
		mModel = model;
		this.mView = mView;
		mView.setPresenter(this);
	}
	
	@Override
	public void searchVideoList(final Map<String, String> params) {
        // params must carry page_start. "0" means the first page, and anything else means loading
        // more.
        mModel.searchVideoList(params)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.as(mView.bindAutoDispose())
				.subscribe(new Observer<ForumDataObject<List<SearchVideoBean>>>() {
					@Override
					public void onSubscribe(Disposable d) {
					
					}
					
					@Override
					public void onNext(ForumDataObject<List<SearchVideoBean>> object) {
						// Success requires state "1". Other states go to onError carrying the
						// server message, the same path as a network failure.
						if (String.valueOf(1).equals(object.getState())) {
							// Example: "0" with videos calls showData(true, ...), "0" with an
							// empty or null list shows the empty view, and "3" with nothing calls
							// loadMoreEnd.
							if ("0".equals(params.get("page_start"))) {
								if (object.getData() != null && object.getData().size() > 0) {//下拉刷新
									mView.showData(true, object.getData());
								} else {
									mView.showNoDataView();
								}
							} else {//加载更多
								if (object.getData() != null && object.getData().size() > 0) {
									mView.showData(false, object.getData());
								} else {
									mView.loadMoreEnd();
								}
							}
						} else {
							onError(new Throwable(object.getMsg()));
						}
					}
					
					@Override
					public void onError(Throwable e) {
						// A first-page failure shows the error view with the message. A later-page
						// failure only calls loadMoreFail, so the videos already shown stay.
						if ("0".equals(params.get("page_start"))) {
							mView.showErrorView(e.getMessage());
						} else {
							mView.loadMoreFail();
						}
					}
					
					@Override
					public void onComplete() {
					
					}
				});
	}
	
	@Override
	public void requestPraise(Map<String, String> map, final OnClickResultlistener<PraiseBean> listener) {
        mModel.requestPraise(map)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.as(mView.bindAutoDispose())
				.subscribe(new Observer<PraiseBean>() {
					
					@Override
					public void onSubscribe(Disposable d) {
					
					}
					
					@Override
					public void onNext(PraiseBean praiseBean) {
						// listener is optional. It receives the PraiseBean on success and null on
						// error, so a null result means the praise failed.
						if (listener != null) {
							listener.onResult(praiseBean);
						}
					}
					
					@Override
					public void onError(Throwable throwable) {
						if (listener != null) {
							listener.onResult(null);
						}
					}
					
					@Override
					public void onComplete() {
					
					}
				});
	}
	
	//上报视频时长
	@Override
	public void reportVideoPlayTime(Map<String, String> map) {
        // The response is only logged with its state and message; nothing is shown to the user,
        // even on failure.
        mModel.reportVideoPlayTime(map)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.as(mView.bindAutoDispose())
				.subscribe(new Observer<GVDataObject>() {
					@Override
					public void onSubscribe(Disposable d) {
					}
					
					@Override
					public void onNext(GVDataObject object) {
						if (object != null) {
							BmLogUtils.iTag("SearchVideoPresenter", object.getState() + ":" + object.getMsg());
						}
					}
					
					@Override
					public void onError(Throwable e) {
						BmLogUtils.iTag("SearchVideoPresenter", e.toString());
					}
					
					@Override
					public void onComplete() {
					}
				});
	}
	
	/**
	 * 上报视频时长
	 */
	@Override
	public void reportPostVideoPlayTime(Map<String, String> map) {
        // Same logging-only flow for the post video report, using a PostVideoBrowseBean response.
        mModel.reportPostVideoPlayTime(map)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.as(mView.bindAutoDispose())
				.subscribe(new Observer<PostVideoBrowseBean>() {
					@Override
					public void onSubscribe(Disposable d) {
					}
					
					@Override
					public void onNext(PostVideoBrowseBean object) {
						if (object != null) {
							BmLogUtils.iTag("SearchVideoPresenter", object.getState() + ":" + object.getMsg());
						}
					}
					
					@Override
					public void onError(Throwable e) {
						BmLogUtils.iTag("SearchVideoPresenter", e.toString());
					}
					
					@Override
					public void onComplete() {
					}
				});
	}
}
