/*
 * Reads a user's SyvimexBean records and gift list from BmTaskCenterModule. The record query takes
 * a user id, filter and type and returns a Retrofit Call of a paged AtModelPageInfo, while the
 * gift list takes a map and returns a Flowable.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.UserGiftEntity;
import com.torvenix.pellanix.usercenter.bean.useinfo.SyvimexBeanRecordInfo;
import com.melvoto.mvp.bean.AtModelPageInfo;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.SyvimexBeanListContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class SyvimexBeanListModel implements SyvimexBeanListContract.Model{

    @Override
    public Call<AtModelPageInfo<SyvimexBeanRecordInfo>> querySyvimexBeanRecord(long userId, String filter, int type) {
        return BmTaskCenterModule.getInstance().querySyvimexBeanRecord(userId,filter,type);
    }

    @Override
    public Flowable<DataObject<List<UserGiftEntity>>> listUserGifts(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().listUserGifts(map);
    }

}
