/*
 * Loads topic data by forwarding a type string and parameter map unchanged to the
 * HomeLayoutApiModule singleton, returning its Flowable.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.TopicEntity;
import com.torvenix.pellanix.http.homeapi.HomeLayoutApiModule;
import com.torvenix.pellanix.mvp.contract.AllTopicsContract;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * 所有专题的M层
 */
public class AllTopicsModel implements AllTopicsContract.Model {
    @Override
    public Flowable<DataObject<TopicEntity>> allTopic(String type, Map<String,Object> map) {
        // type is passed as a separate argument alongside the map.
        return HomeLayoutApiModule.getInstance().allTopic(type,map);
    }


}
