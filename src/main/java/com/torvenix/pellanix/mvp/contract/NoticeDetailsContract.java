/*
 * Fetches one notice's details: the Presenter's map goes to the Model, whose Observable wraps
 * NoticeDetails in DataObject, and the View receives the unwrapped NoticeDetails.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.appcenter.data.bean.NoticeDetails;

import io.reactivex.Observable;

import java.util.Map;

public interface NoticeDetailsContract {

    public interface View {

        void getNoticeDetails(NoticeDetails data);
    }

    public interface Model {

        Observable<DataObject<NoticeDetails>> getNoticeDetails(Map<String, Object> params);
    }

    public interface Presenter {

        void getNoticeDetails(Map<String, Object> params);
    }
}
