/*
 * Contract for a privilege screen: the presenter requests all privileges, an achievement task list
 * and a red-point cancel, and the view receives privilege, achievement and channel data. The model
 * mixes a Retrofit Call, an Observable and a Flowable as return types.
 */
package com.torvenix.pellanix.mvp.contract;

import android.content.Context;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.usercenter.bean.cashflow.ChannelBean;
import com.torvenix.pellanix.basecommons.bean.VipPricilegeBean;
import com.torvenix.pellanix.data.model.achievement.LeadingTheWayEntity;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public interface VipPrivilegeContract {


    interface View  {
        void allPrivilege(VipPricilegeBean vipPricilegeBean);

        void achievementTaskList(LeadingTheWayEntity leadingTheWayEntity);
        void channelSwitch(List<ChannelBean> data);
    }

    interface Presenter {
        void allPrivilege(Map<String,String> map);
        /**
         * The model counterpart takes an Object map rather than a Context and a type string.
         */
        void redPointCancel(Context context, String type);
        void achievementTaskList(Map<String, Object> map);
    }

    interface Model {
        Call<DataObject<VipPricilegeBean>> allPrivilege(Map<String,String> map);
        Observable<DataObject<LeadingTheWayEntity>> achievementTaskList(Map<String,Object> map);
        Flowable<DataObject> redPointCancel(Map<String, Object> map);


    }
}
