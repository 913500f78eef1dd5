/*
 * Thematic details model with two independent BmTaskCenterModule calls, each taking the caller's
 * map, that return the topic's comment score and its detail info as separate Flowables.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.appcenter.data.bean.thematic.ThematicDetailsInfo;
import com.torvenix.pellanix.data.comment.CommentScore;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.ThematicDetailsContract;

import io.reactivex.Flowable;

import java.util.Map;

public class ThematicDetailsModel implements ThematicDetailsContract.Model{
    @Override
    public Flowable<DataObject<CommentScore>> specialTopic(Map<String, Object> special) {
        // specialTopic yields a CommentScore while specialDetails yields ThematicDetailsInfo, and
        // nothing here ties the order of the two calls.
        return BmTaskCenterModule.getInstance().specialTopic(special);
    }

    @Override
    public Flowable<DataObject<ThematicDetailsInfo>> specialDetails(Map<String, Object> special) {
        return BmTaskCenterModule.getInstance().specialDetails(special);
    }
}
