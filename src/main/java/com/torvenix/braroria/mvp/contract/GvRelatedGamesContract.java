/*
 * Contract for a search result list. The Presenter and Model both take a where string and an int
 * flag with no map, and the View both receives the results and supplies its Context.
 */
package com.torvenix.braroria.mvp.contract;

import android.content.Context;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVSearchResultBean;

import io.reactivex.Flowable;

import java.util.List;

public class GvRelatedGamesContract {

    public interface Persenter {

        void getSearchBean(String where, int flag);

    }

    public interface View {
        void searchRefreshView(List<GVSearchResultBean> object);
        Context getContext();
    }

    public interface Model {
        Flowable<GVDataObject<List<GVSearchResultBean>>> getSearchBean(String where, int flag);
    }
}
