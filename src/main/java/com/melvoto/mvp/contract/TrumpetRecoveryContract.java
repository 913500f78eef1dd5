/*
 * Handles recycling: selectTrumpet lists entries, assessValue estimates a value and
 * applicationForRecycling submits the request. View.assessValue receives the full
 * AtDataObject<AccountValueBean> rather than the bare bean. Recycling reports back only through
 * the parameterless onSuccess. Only the Presenter's applicationForRecycling takes a Context.
 */
package com.melvoto.mvp.contract;

import android.content.Context;

import com.melvoto.mvp.bean.AccountValueBean;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.TrumpetEntity;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 小号回收接口
 */

public interface TrumpetRecoveryContract {
    interface View {
        //查询小号 回调
        void selectTrumpet(List<TrumpetEntity> trumpets);

        void assessValue(AtDataObject<AccountValueBean> accountValueBeanAtDataObject);

        void onSuccess();
    }

    interface Model {
        //查询小号 请求
        Flowable<AtDataObject<List<TrumpetEntity>>> selectTrumpet(Map<String, Object> upAll);

        Flowable<AtDataObject<AccountValueBean>> assessValue(Map<String, Object> upAll);

        Flowable<AtDataObject> applicationForRecycling(Map<String, Object> upAll);
    }

    interface Presenter {
        //查询小号 函数
        void selectTrumpet(Map<String, Object> upAll);

        void assessValue(Map<String, Object> upAll);

        void applicationForRecycling(Context context, Map<String, Object> upAll);
    }
}
