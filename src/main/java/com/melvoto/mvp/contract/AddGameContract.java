/*
 * Declares how a game gets bound to a Trumpet entry across three layers. Model methods return
 * RxJava Flowable streams wrapped in AtDataObject, Presenter methods are the entry points a screen
 * calls, and View methods receive the results. View.selectTrumpet takes a list plus an int
 * totalPage, while Model.selectTrumpet yields only the wrapped list.
 */
package com.melvoto.mvp.contract;

import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.GameEntity;
import com.melvoto.mvp.bean.TrumpetEntity;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface AddGameContract {

    interface Model {
        /**
         * 绑定游戏和小号
         *
         * @param childNo    小号
         * @param gameAppkey 游戏appkey
         * @return Flowable<AtDataObject>
         */
        Flowable<AtDataObject> gameBindChild(String gameAppkey, String childNo);

        /**
         * 查询小号
         *
         * @param condParams 查询参数
         * @return Flowable<AtDataObject < List < TrumpetEntity>>>
         */
        Flowable<AtDataObject<List<TrumpetEntity>>> selectTrumpet(Map<String, Object> condParams);

        /**
         * 模糊搜索游戏
         *
         * @param hot        是否热游
         * @param condParams 查询参数
         * @return Flowable<AtDataObject < List < GameEntity>>>
         */
        Flowable<AtDataObject<List<GameEntity>>> searchGame(boolean hot, Map<String, Object> condParams);
    }

    interface View {

        void selectTrumpet(List<TrumpetEntity> trumpets, int totalPage);

        /**
         * Receives the whole AtDataObject, not an unwrapped payload, unlike the other View
         * callbacks here.
         */
        void gameBindChild(AtDataObject dataObject);

        void hideDialog();

        void searchGame(List<GameEntity> atSearchEntities);
    }

    interface Presenter {

        void searchGame(boolean hot, Map<String, Object> searchKey);

        /**
         * Unlike Model.selectTrumpet, this also takes an int platFromType, which has no matching
         * Model parameter.
         */
        void selectTrumpet(Map<String, Object> condParams, int platFromType);

        void gameBindChild(String gameAppKey, String childNo);
    }
}
