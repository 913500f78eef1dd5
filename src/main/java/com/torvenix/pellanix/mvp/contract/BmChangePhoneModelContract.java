/*
 * Lists phone models page by page and posts a chosen one, split into model, view and presenter
 * roles that each see the matching step.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.DataSet;
import com.torvenix.pellanix.data.model.course.PhoneModel;
import com.torvenix.pellanix.data.model.course.PostPhoneModel;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public interface BmChangePhoneModelContract {
    interface Model {
        /**
         * The query arrives as a string-to-integer map here, while the presenter side takes only a
         * page number.
         */
        Call<DataSet<PhoneModel>> getPhoneModelList(Map<String, Integer> map);

        /**
         * The body is passed as one prebuilt JSON string rather than an object.
         */
        Call<DataObject<PostPhoneModel>> postPhoneModel(String json);
    }

    interface View {
        void phoneModelList(List<PhoneModel> list);

        void postPhoneModel(PostPhoneModel data);
    }

    interface Presenter {
        void getPhoneModelList(int pageNum);

        void postPhoneModel(String json);
    }
}
