/*
 * Fetches game login parameters by a long user id and game id through a Retrofit Call, and passes
 * the unwrapped GmGameBean to the View.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.appinfo.GmGameBean;

import retrofit2.Call;

public interface BmGmWebContract {

    interface Model{

        Call<DataObject<GmGameBean>> gmLoginParam(long userId ,long gameId);

    }

    interface  View{

        void gmLoginParam(GmGameBean data);

    }

    interface Presenter{

        void gmLoginParam(long userId ,long gameId);
    }
}
