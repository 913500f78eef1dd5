/*
 * Fetches a list of phone models and posts a chosen model back, both as enqueued Retrofit calls
 * built by a model created in the constructor. Each response first passes through checkTokenFail.
 * After that, the list request reports either the content list or null to the view. The post
 * request reports a PostPhoneModel whose request-success flag is true for server content and false
 * for a missing body, missing content or a network failure. The two requests are independent and
 * share only the view and model fields.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.DataSet;
import com.torvenix.pellanix.data.model.course.PhoneModel;
import com.torvenix.pellanix.data.model.course.PostPhoneModel;
import com.torvenix.pellanix.mvp.contract.BmChangePhoneModelContract;
import com.torvenix.pellanix.mvp.model.BmChangePhoneModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BmChangePhonePresenter extends BasePresenter implements BmChangePhoneModelContract.Presenter {
    private BmChangePhoneModelContract.Model mModel;
    private BmChangePhoneModelContract.View mView;

    public BmChangePhonePresenter(BmChangePhoneModelContract.View view){
        this.mView = view;
        mModel = new BmChangePhoneModel();
    }

    @Override
    public void getPhoneModelList(int intVal1) {

        // The query map carries intVal1 only when it is non-zero, so 0 sends an empty map while,
        // for example, 5 sends {intVal1=5}.
        Map<String, Integer> maps = new HashMap<>();
        if (intVal1 != 0) {
            maps.put("intVal1", intVal1);
        }

        Call<DataSet<PhoneModel>> phoneModelListCall = mModel.getPhoneModelList(maps);
        phoneModelListCall.enqueue(new Callback<DataSet<PhoneModel>>() {
            @Override
            public void onResponse(Call<DataSet<PhoneModel>>call,
                                   Response<DataSet<PhoneModel>> response) {

                //判断token是否过期
                if (response.body() != null) {
                    int status = response.body().getStatus();
                    String msg = response.body().getMsg();
                    if (checkTokenFail(status, msg)) {
                        // Returning here leaves the view without any callback for this request.
                        return;
                    }
                }

                if (response.body() != null && response.body().getContent() != null) {
                    List<PhoneModel> phoneModelList = response.body().getContent();
                    mView.phoneModelList(phoneModelList);
                }else {
                    // Null is the single failure signal for the list: no body, null content and a
                    // network failure all produce it, while an empty list from the server still
                    // arrives as an empty list.
                    mView.phoneModelList(null);
                }
            }

            @Override
            public void onFailure(Call<DataSet<PhoneModel>> call, Throwable throwable) {
                // Transport failures are reported exactly like a missing body.
                mView.phoneModelList(null);
            }
        });
    }

    @Override
    public void postPhoneModel(String idAndSource) {
        Call<DataObject<PostPhoneModel>> objectCall = mModel.postPhoneModel(idAndSource);
        objectCall.enqueue(new Callback<DataObject<PostPhoneModel>>() {
            @Override
            public void onResponse(Call<DataObject<PostPhoneModel>> call,
                                   Response<DataObject<PostPhoneModel>> response) {

                //判断token是否过期
                if (response.body() != null) {
                    int status = response.body().getStatus();
                    String msg = response.body().getMsg();
                    if (checkTokenFail(status, msg)) {
                        return;
                    }
                }

                if (response.body() != null && response.body().getContent() != null) {
                    PostPhoneModel dataObject = response.body().getContent();
                    // The server's object is flagged as successful before the view sees it, in
                    // contrast to the false flag on the fallback objects.
                    dataObject.setReqSuccess(true);
                    mView.postPhoneModel(dataObject);
                } else {
                    // Reached when the body or its content is null after the token check.
                    mView.postPhoneModel(new PostPhoneModel(false));
                }
            }

            @Override
            public void onFailure(Call<DataObject<PostPhoneModel>> call, Throwable throwable) {
                // A network or conversion failure gives the view the same failed placeholder as a
                // missing body.
                mView.postPhoneModel(new PostPhoneModel(false));
            }
        });
    }
}
