/*
 * Drives the invite-friends screen: it loads friend counts, the share link and the invite income
 * list through the model, and reports a share event. The three data methods subscribe on the IO
 * scheduler, switch to the main thread and accept only DataObject envelopes with status 1, while
 * the share event goes through a Retrofit Call instead. The context is kept to show a toast when a
 * share-link request is refused. The methods are independent and may be called in any order.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.data.cashflow.FriendBean;
import com.torvenix.pellanix.welfarecenter.bean.InvitingBean;
import com.torvenix.pellanix.data.model.IncomeDetailsEntity;
import com.torvenix.pellanix.mvp.contract.InvitingFriendsContract;
import com.torvenix.pellanix.mvp.model.InvitingFriendsModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @desc  邀请好友
 *
 */
public class InvitingFriendsPresenter extends BasePresenter implements  InvitingFriendsContract.Presenter{

    private InvitingFriendsContract.View mView;
    private InvitingFriendsContract.Model mModel;
    /**
     * Used only by invitingShare, to show the server message as a toast.
     */
    private Context mContext;

    public InvitingFriendsPresenter(Context context, InvitingFriendsContract.View view) {
		mView = view;
		mContext=context;
		mModel = new InvitingFriendsModel();
    }

	@Override
	public void friendsCount(Map<String, Object> params) {
		// The model method called is invitingInfo; its FriendBean content reaches getfriendsCount
		// only with status 1 and non-null content, and null is passed otherwise.
		mModel.invitingInfo(params).subscribeOn(Schedulers.io())
		         .observeOn(AndroidSchedulers.mainThread())
		         .subscribe(new MySubscriber<DataObject<FriendBean>>() {
		             @Override
		             public void onNext(DataObject<FriendBean> data) {
		                 if (data != null &&data.getContent()!=null) {
		                	 if (data.getStatus() == 1) {
		                         mView.getfriendsCount(data.getContent());
		                     } else {
		                         mView.getfriendsCount(null);
		                     }
		                 } else {
		                     mView.getfriendsCount(null);
		                 }
		             }

					@Override
					public void onError(Throwable e) {
						mView.getfriendsCount(null);
						
					}
		         });
		
	}

	@Override
	public void invitingShare(Map<String, Object> params) {
		mModel.invitingShare(params).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new MySubscriber<DataObject<InvitingBean>>() {
            @Override
            public void onNext(DataObject<InvitingBean> data) {
                // Three outcomes: the share content on success, a toast of the server message when
                // content is missing or status is not 1, and null for a missing envelope or a
                // stream error.
                if (data != null ) {
                	 if (data.getContent() != null && data.getStatus() == 1) {
                  	        mView.getInvtingUrl(data.getContent());
                	 } else {
                  	    	// In this branch the view gets no callback at all, so it is not told
                  	    	// that the request ended.
                  	    	BMToast.show(mContext, data.getMsg());
                	 }
                } else {
                    mView.getInvtingUrl(null);
                }

            }

			@Override
			public void onError(Throwable e) {
				mView.getInvtingUrl(null);
			}
        });
	}
	
	@Override
	public void inviteFriends(Map<String, Object> params) {
		mModel.inviteFriends(params).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new MySubscriber<DataObject<List<IncomeDetailsEntity>>>() {
            @Override
            public void onNext(DataObject<List<IncomeDetailsEntity>> data) {
                // Invite income uses the same IncomeDetailsEntity list type as the income
                // statement; null means failure or a status other than 1.
                if (data != null && data.getContent() != null) {
                    if (data.getStatus() == 1) {
                        mView.inviteFriends(data.getContent());
                    } else {
                        mView.inviteFriends(null);
                    }
                } else {
                    mView.inviteFriends(null);
                }
            }
			@Override
			public void onError(Throwable e) {
				mView.inviteFriends(null);
				
			}
        });
	}
	@Override
	public void statiStics() {
		// The response body is ignored: onResponse, which Retrofit calls for any HTTP reply
		// including error codes, only writes a debug log.
		mModel.statiStics().enqueue(new Callback<DataObject>() {
			@Override
			public void onResponse(Call<DataObject> call, Response<DataObject> response) {
				BmLogUtils.d("分享成功！！");
			}
			
			@Override
			public void onFailure(Call<DataObject> call, Throwable t) {
				
			}
		});
		
	}

}
