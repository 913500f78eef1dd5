/*
 * Contract for a user's GVShortVideoReturnBean. The Presenter takes a Context and a user id, the
 * Model takes a string map, and the View receives the unwrapped bean.
 */
package com.torvenix.braroria.mvp.contract;

import android.content.Context;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVShortVideoReturnBean;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.QueryMap;

public interface GVShortVideoReturnContract {

    interface Presenter{

        void getUserProfitList(Context mContext,String userId);

    }

    interface View{

        void setUserProfitList(GVShortVideoReturnBean videoReturnBean);

    }

    interface Model{

        Flowable<GVDataObject<GVShortVideoReturnBean>> getUserProfitList(@QueryMap Map<String, String> params);

    }

}
