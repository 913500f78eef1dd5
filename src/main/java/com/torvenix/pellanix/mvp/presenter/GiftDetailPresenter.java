/*
 * Loads gift data for one screen and hands each result to the view: gift codes, a game's gift
 * list, one gift's details, recharge gift lists and gift claims. Every public method follows the
 * same path: call the model, subscribe on the IO scheduler, switch to the Android main thread,
 * then unwrap the DataObject envelope, where status 1 means success. Failures, other statuses and
 * stream errors are mostly reported as a null argument to the matching view method, so view code
 * must handle null. The view and model are set once at construction and shared by all requests,
 * and no call order is required.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.appdetails.GameGiftEntity;
import com.torvenix.pellanix.data.appdetails.GiftDetailsBean;
import com.torvenix.pellanix.data.appdetails.RechargeGiftDetailsEntity;
import com.torvenix.pellanix.data.appdetails.RechargeGiftListBean;
import com.torvenix.pellanix.data.model.appinfo.AppGiftCdk;
import com.torvenix.pellanix.mvp.contract.GiftDetailContract;
import com.torvenix.pellanix.mvp.model.GiftDetailModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class GiftDetailPresenter extends BasePresenter implements GiftDetailContract.Presenter {
    private GiftDetailContract.View mView;
    private GiftDetailContract.Model mModel;
    private Context mContext;
    String  json ="{\n" +
            "    \"content\": {\n" +
            "        \"applicationAvailableState\": 1,\n" +
            "        \"applicationRecordList\": [\n" +
            "            {\n" +
            "                \"childUserId\": 123456,\n" +
            "                \"childUserNick\": \"悬崖上的金鱼姬\",\n" +
            "                \"promptingList\": [\n" +
            "                    {\n" +
            "                        \"createTime\": \"2020-02-06 10:35:00\",\n" +
            "                        \"id\": 1,\n" +
            "                        \"promptingStr\": \"礼包申请正在处理中，请耐心等待\",\n" +
            "                        \"type\": 1\n" +
            "                    },\n" +
            "                    {\n" +
            "                        \"createTime\": \"2020-02-06 10:35:00\",\n" +
            "                        \"id\": 2,\n" +
            "                        \"promptingStr\": \"抱歉，[[原因]]，请重新编辑\",\n" +
            "                        \"type\": 4\n" +
            "                    },\n" +
            "                    {\n" +
            "                        \"createTime\": \"2020-02-06 10:35:00\",\n" +
            "                        \"id\": 2,\n" +
            "                        \"promptingStr\": \"抱歉，[[原因]]，请重新编辑\",\n" +
            "                        \"type\": 2\n" +
            "                    },\n" +
            "                    {\n" +
            "                        \"createTime\": \"2020-02-06 10:35:00\",\n" +
            "                        \"id\": 2,\n" +
            "                        \"promptingStr\": \"抱歉，[[原因]]，请重新编辑\",\n" +
            "                        \"type\": 3\n" +
            "                    }\n" +
            "                ]\n" +
            "            }\n" +
            "        ],\n" +
            "        \"giftBag\": {\n" +
            "            \"appId\": 12,\n" +
            "            \"id\": 1,\n" +
            "            \"introduction\": \"元宝*2000、魔界币*1000、经验丹*20、宝物碎片*20\",\n" +
            "            \"name\": \"30元累充礼包\",\n" +
            "            \"rechargeAmount\": 3000,\n" +
            "            \"remainNum\": 965,\n" +
            "            \"remark\": \"左上角-头像-奖品兑换\",\n" +
            "            \"type\": 3\n" +
            "        },\n" +
            "        \"requireStr\": \"累计充值满30元可领提交申请\",\n" +
            "        \"validityStr\": \"永久\"\n" +
            "    },\n" +
            "    \"status\": 1\n" +
            "}";

    /**
     * The model is created here rather than passed in, so each presenter instance owns its own
     * GiftDetailModel, and all callbacks go to the view given here.
     */
    public GiftDetailPresenter(Context context, GiftDetailContract.View view) {
        mView = view;
        mContext = context;
        mModel = new GiftDetailModel();
    }

    @Override
    public void getGiftCdk(Map<String, Object> params) {
        // Unlike the other methods, this one never hands the view null: it always passes an
        // AppGiftCdk and uses that object's status field to tell success from failure.
        mModel.getGiftCdk(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<AppGiftCdk>>() {
                    @Override
                    public void onNext(DataObject<AppGiftCdk> data) {
                        // A missing envelope gets a freshly built AppGiftCdk with no status or
                        // message set, the same result a stream error produces below.
                        if (data == null) {
                            mView.getGiftCdk(new AppGiftCdk());
                            return;
                        }
                        // Example: status 1 with null content still yields an empty AppGiftCdk
                        // marked status 1, so the view sees success even without data.
                        if (data.getStatus() == 1) {
                            AppGiftCdk content = data.getContent();
                            if (content == null) content = new AppGiftCdk();
                            content.setStatus(1);
                            mView.getGiftCdk(content);
                        } else {
                            // For any status other than 1, such as 0 or 2, the content is marked
                            // status 0 and carries the server message so the view can show why.
                            AppGiftCdk content = data.getContent();
                            if (content == null) content = new AppGiftCdk();
                            content.setStatus(0);
                            content.setMsg(data.getMsg());
                            mView.getGiftCdk(content);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors arrive here rather than in onNext, and give
                        // the view a default AppGiftCdk with no message.
                        mView.getGiftCdk(new AppGiftCdk());
                    }
                });
    }

    @Override
    public void getAppGiftList(Map<String, Object> params) {
        // Both an envelope and its content are required; null content counts as failure even when
        // status is 1.
        mModel.getAppGiftList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<GameGiftEntity>>() {
                    @Override
                    public void onNext(DataObject<GameGiftEntity> data) {
                        if(data!=null&&data.getContent()!=null) {
                        	   if (data.getStatus() == 1) {
                               mView.getAppGiftList(data.getContent());
                        	   }else {
                        		   mView.getAppGiftList(null);
                        	   }
                        }else {
                        	mView.getAppGiftList(null);
                        }
                        
                    }
					@Override
					public void onError(Throwable e) {
						// Errors collapse to the same null as a bad status, so the view cannot
						// tell the two apart.
						mView.getAppGiftList(null);
						
					}
                });
    }

	@Override
	public void giftDetails(Map<String, Object> params) {
		   // Same null-on-failure rule as getAppGiftList: the view gets the GiftDetailsBean only
		   // when the envelope, its content and status 1 are all present.
		   mModel.giftDetails(params).subscribeOn(Schedulers.io())
           .observeOn(AndroidSchedulers.mainThread())
           .subscribe(new MySubscriber<DataObject<GiftDetailsBean>>() {
               @Override
               public void onNext(DataObject<GiftDetailsBean> data) {
                   if(data!=null&&data.getContent()!=null) {
                   	   if (data.getStatus() == 1) {
                           mView.giftDetails(data.getContent());
                   	   }else {
                   		   mView.giftDetails(null);
                   	   }
                   }else {
                   	mView.giftDetails(null);
                   }
                   
               }

			@Override
			public void onError(Throwable e) {
				mView.giftDetails(null);
				}
           });
	}
	@Override
	public void rechargeBagList(Map<String, Object> params) {
		 // An empty list with status 1 is passed through as an empty list; null means the request
		 // failed, had no content or returned a status other than 1.
		 mModel.rechargeBagList(params).subscribeOn(Schedulers.io())
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe(new MySubscriber<DataObject<List<RechargeGiftListBean>>>() {
             @Override
             public void onNext(DataObject<List<RechargeGiftListBean>> data) {
                 if (data != null && data.getContent() != null) {
                     if (data.getStatus() == 1) {
                         mView.rechargeBagList(data.getContent());
                     } else {
                         mView.rechargeBagList(null);
                     }
                 } else {
                     mView.rechargeBagList(null);
                 }

             }

			@Override
			public void onError(Throwable e) {
				mView.rechargeBagList(null);
			}
         });
	}
	
	@Override
	public void receiveGift(Map<String, Object> params) {
		 // A claim has three outcomes: the content on status 1, a fail message on any other
		 // status, and null when the envelope is empty or the stream errors.
		 mModel.receiveGift(params).subscribeOn(Schedulers.io())
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe(new MySubscriber<DataObject<RechargeGiftDetailsEntity>>() {
             @Override
             public void onNext(DataObject<RechargeGiftDetailsEntity> data) {
                 // Emptiness is judged by ObjectUtils.isEmpty rather than a plain null check, and
                 // the content itself is not checked, so receiveGift can get null even on status
                 // 1.
                 if (!ObjectUtils.isEmpty(data)) {
                     if (data.getStatus() == 1) {
                         mView.receiveGift(data.getContent());
                     } else {
                         // A refused claim goes to fail with the server message instead of
                         // receiveGift, so the view handles it on a separate path.
                         mView.fail(data.getMsg());
                     }
                 } else {
                     mView.receiveGift(null);
                 }   

             }

			@Override
			public void onError(Throwable e) {
				// Errors take the null path rather than fail, so no message reaches the view.
				mView.receiveGift(null);
			}
         });
	}


}
