/*
 * Tag remote source: each of its four methods looks up the BraroRiaApi singleton on every call and
 * returns the API's Flowable as is, with the caller's map passed through unchanged. Nothing is
 * subscribed, cached or validated here, so all request parameters come from the caller.
 */
package braroria.impl;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVCommentHotSelfTags;

import app.braroria.api.BraroRiaApi;
import app.braroria.api2.TagContract;
import io.reactivex.Flowable;

import java.util.Map;

public class BraroRiaCommentTagService implements TagContract.TagRemoteSource {
    @Override
    public Flowable<GVDataObject> loadSelfTags(Map<String, String> data) {
        // tag_id and video_id (TagPresenterImpl.addTag): the request GVCommentTagModel.deleteTag sends
        return BraroRiaApi.getInstance().removeTag(data);
    }

    /**
     * Only this method returns a typed payload; the other three yield a raw GVDataObject.
     */
    @Override
    public Flowable<GVDataObject<GVCommentHotSelfTags>> loadHotSelfTags(Map<String, String> data) {
        return BraroRiaApi.getInstance().getTagList(data);
    }

    @Override
    public Flowable<GVDataObject> saveTag(Map<String, String> data) {
        // video_id, tag_id and flag (TagPresenterImpl.reportTag): the request GVCommentTagModel.videoTag sends
        return BraroRiaApi.getInstance().getTagRelationVideo(data);
    }

    @Override
    public Flowable<GVDataObject> deleteTag(Map<String, String> data) {
        return BraroRiaApi.getInstance().getTag(data);
    }
}
