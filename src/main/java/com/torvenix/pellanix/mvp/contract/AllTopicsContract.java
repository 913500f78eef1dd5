/*
 * Defines the topic list contract. The Model's allTopic has the same signature as
 * HomeLayoutApiModule.allTopic, taking a pageCode for the path and a query map.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.TopicEntity;

import io.reactivex.Flowable;

import java.util.Map;

public interface AllTopicsContract {
    interface View {
        void allTopic(TopicEntity topic);
    }
    interface Presenter{
        void allTopic(String pageCode, Map<String,Object> queryParam);
    }
    interface Model{
        Flowable<DataObject<TopicEntity>> allTopic(String pageCode, Map<String,Object> queryParam);
    }
}
