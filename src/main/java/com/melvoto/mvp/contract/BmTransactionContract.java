package com.melvoto.mvp.contract;

import com.melvoto.mvp.bean.AtDataObject;
import com.torvenix.pellanix.basecommons.bean.AtHomeBean;
import com.melvoto.mvp.bean.InitParametersBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 交易列表接口
 */

public interface BmTransactionContract {
    interface View {
        /**
         * 交易列表数据页面填充方法
         */
        void getTransactionList(List<AtHomeBean> atHomeBeans);

        /**
         * Reports only success and a type code, not the fetched InitParametersBean itself.
         */
        void initparameter(boolean success, int type);
    }

    interface Model {
        /**
         * 获取交易列表
         * @param listType 查询列表的类型
         * @param bmBody 请求参数
         */
        Flowable<AtDataObject<List<AtHomeBean>>> getTransactionList(String listType, Map<String, Object> bmBody);
        /**
         * Loads init parameters by a single key string.
         */
        Flowable<AtDataObject<InitParametersBean>> initparameter(String key);
    }

    interface Presenter {
        /**
         *
         * @param listType 查询列表的类型
         * @param pageNumber 页码
         * @param createTimeDesc 下单时间排序
         * @param selectLowBmd 最低价格
         * @param selectHeightBmd 最高价格
         */
        void getTransactionList(String listType, int pageNumber,
                                long createTimeDesc, String selectLowBmd, String selectHeightBmd);

        /**
         * No key argument here, unlike the Model method, so the presenter supplies the key itself.
         */
        void initparameter();
    }

}
