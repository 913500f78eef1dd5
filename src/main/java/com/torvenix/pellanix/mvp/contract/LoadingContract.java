/*
 * Declares roles for an opening-screen advert, an app version check and a switch lookup by product
 * and channel code; the three Model calls return a Flowable, a Retrofit Call and a Flowable, in
 * that order.
 */
package com.torvenix.pellanix.mvp.contract;

import android.content.Context;

import com.pellanix.basecommonlib.entity.DataObject;
import com.datacollect.bean.MJBDataInfo;
import com.torvenix.pellanix.basecommons.bean.UpdateVersion;
import com.torvenix.pellanix.basecommons.bean.AdvContentData;

import io.reactivex.Flowable;

import retrofit2.Call;

public interface LoadingContract {

    interface Model {

        //广告开屏接口
        Flowable<DataObject<AdvContentData>> advOpen();

        /**
         * Returns UpdateVersion with no DataObject wrapper and needs a Context beside app,
         * platform and channel id.
         */
        Call<UpdateVersion> checkAppVersion(String app, String platform, int channelId, Context context);

        //简单开关
        Flowable<MJBDataInfo> simpleSwitch(String productCode, String channelCode);

    }

    interface View {

        void advScreenOpen(AdvContentData advContentData);

        void checkAppVersionResult(UpdateVersion result);

        //简单开关
        void simpleSwitch(MJBDataInfo MJBDataInfo);
    }

    interface Presenter {

        void advOpen();

        //版本更新
        void checkAppVersion(String app, String platform, int channelId, Context context);

        //简单开关
        void simpleSwitch(String productCode,String channelCode);
    }
}
