/*
 * Defines the user gift and bean record contract: gifts load through a Flowable and the paged
 * record through a Retrofit Call, each passed to the View.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.UserGiftEntity;
import com.torvenix.pellanix.usercenter.bean.useinfo.SyvimexBeanRecordInfo;
import com.melvoto.mvp.bean.AtModelPageInfo;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public interface SyvimexBeanListContract {
    interface View{
        void listUserGifts(List<UserGiftEntity> userGifts);
        //他的积分列表
        void querySyvimexBeanRecord(AtModelPageInfo<SyvimexBeanRecordInfo> syvimexBeanRecordInfo);


    }

    interface Presenter{
        void listUserGifts(Map<String, Object> queryMap);

        //他的积分列表
        void querySyvimexBeanRecord(long userId, String accountType, int pageNum);

    }

    interface Model{
        Flowable<DataObject<List<UserGiftEntity>>> listUserGifts(Map<String, Object> queryMap);

        //他的积分列表
        Call<AtModelPageInfo<SyvimexBeanRecordInfo>> querySyvimexBeanRecord(long userId, String accountType, int pageNum);

    }
}
