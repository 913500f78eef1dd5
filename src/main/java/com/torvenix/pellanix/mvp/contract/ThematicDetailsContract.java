/*
 * Declares the roles for loading a thematic page's details and its topic score. Each has a Model
 * Flowable, a void Presenter method and a View callback of the same name.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.appcenter.data.bean.thematic.ThematicDetailsInfo;
import com.torvenix.pellanix.data.comment.CommentScore;

import io.reactivex.Flowable;

import java.util.Map;

public interface ThematicDetailsContract {


    interface Model {
        Flowable<DataObject<ThematicDetailsInfo>> specialDetails(Map<String, Object> requestPathMap);

        /**
         * Despite the topic name it yields a CommentScore, which the View receives unwrapped.
         */
        Flowable<DataObject<CommentScore>> specialTopic(Map<String, Object> requestPathMap);
    }

    interface View {

        void specialDetails(ThematicDetailsInfo info);

        void specialTopic(CommentScore commentScore);

    }

    interface Presenter {

        void specialDetails(Map<String, Object> requestPathMap);

        void specialTopic(Map<String, Object> requestPathMap);
    }
}
