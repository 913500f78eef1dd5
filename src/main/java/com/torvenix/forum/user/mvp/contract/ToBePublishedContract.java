/*
 * Defines the roles for loading a list of ToBePulishedData through getInterface. The Presenter
 * forwards a query map to the Model's stream and hands the resulting list to the View.
 */
package com.torvenix.forum.user.mvp.contract;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.user.bean.ToBePulishedData;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface ToBePublishedContract {
    interface Model {
        Observable<ForumDataObject<List<ToBePulishedData>>> getInterface(Map<String, String> map);
    }

    interface View {
        void getInterface(List<ToBePulishedData> data);
    }

    interface Presenter {
        void getInterface(Map<String, String> map);
    }
}
