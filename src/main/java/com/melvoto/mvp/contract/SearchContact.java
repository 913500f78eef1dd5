/*
 * Runs a fuzzy game search with no parameters at any layer. The Model's Flowable carries a bare
 * List of AtSearchEntity with no AtDataObject wrapper.
 */
package com.melvoto.mvp.contract;

import com.melvoto.mvp.bean.AtSearchEntity;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Search
 *
 */

public interface SearchContact {
    interface View {

        /**
         * 模糊搜索 游戏 接口
         */
        void getFuzzySearchList(List<AtSearchEntity> atiSearchEntityList);
    }

    interface Model {
        Flowable<List<AtSearchEntity>> getFuzzySearchList();
    }

    interface Presenter {
        /**
         * 模糊搜索游戏的数据查询方法
         */

        void getFuzzySearchList();
    }

}
