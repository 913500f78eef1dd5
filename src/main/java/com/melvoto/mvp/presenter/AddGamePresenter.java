/*
 * Runs three network requests for the add-game screen through the model and hands each result to
 * the view. Every request runs on an io thread and calls the view back on the Android main thread.
 * searchGame and selectTrumpet share one flow: hide the dialog, stop on a token-failure status,
 * pass content on when status is 1, and otherwise show the server message and pass null.
 * gameBindChild hides the dialog and runs the same token check, then hands the whole response to
 * the view without checking the status.
 */
package com.melvoto.mvp.presenter;

import com.melvoto.AtApplication;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.GameEntity;
import com.melvoto.mvp.bean.TrumpetEntity;
import com.melvoto.mvp.contract.AddGameContract;
import com.melvoto.mvp.model.AddGameModel;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MySubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class AddGamePresenter extends BasePresenter implements AddGameContract.Presenter {

    private AddGameContract.View mView;
    private AddGameContract.Model mModel;
    public AddGamePresenter(AddGameContract.View view) {
        this.mView = view;
        // The model is created here, so each presenter owns its own AddGameModel.
        this.mModel = new AddGameModel();
    }

    @Override
    public void searchGame(boolean needShowDialog, Map<String, Object> map) {
        // needShowDialog and the search map go to the model unchanged.
        mModel.searchGame(needShowDialog,map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<List<GameEntity>>>() {
                    @Override
                    public void onNext(AtDataObject<List<GameEntity>> dataObject) {
                        if (mView != null){
                            mView.hideDialog();
                        }
                        // checkTokenFail posts a login event. Returning here means the view gets
                        // no searchGame callback at all in that case.
                        if (dataObject != null && checkTokenFail(dataObject.getStatus(), dataObject.getMsg())){
                            return;
                        }
                        // Success needs both status 1 and non-null content. A null response, null
                        // content or any other status falls through to the else branch.
                        if (dataObject != null && dataObject.getContent() != null && dataObject.getStatus() == 1){
                            mView.searchGame(dataObject.getContent());
                        }else {
                            // A null response shows no toast, but the view still receives null
                            // below.
                            if (AtApplication.context != null && dataObject != null){
                                BMToast.show(AtApplication.context,dataObject.getMsg());
                            }
                            mView.searchGame(null);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (mView != null){
                            mView.hideDialog();
                        }
                        // Network or parsing errors end here. The view gets null, as it does for a
                        // failed status, but no toast is shown.
                        mView.searchGame(null);
                    }
                });
    }

    @Override
    public void selectTrumpet(Map<String, Object> map, final int position) {
        mModel.selectTrumpet(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<List<TrumpetEntity>>>() {
                    @Override
                    public void onNext(AtDataObject<List<TrumpetEntity>> dataObject) {
                        if (mView != null){
                            mView.hideDialog();
                        }
                        if (dataObject != null && checkTokenFail(dataObject.getStatus(), dataObject.getMsg())){
                            return;
                        }
                        if (dataObject != null && dataObject.getContent() != null && dataObject.getStatus() == 1){
                            mView.selectTrumpet(dataObject.getContent(), position);
                        }else {
                            if (AtApplication.context != null && dataObject != null){
                                BMToast.show(AtApplication.context,dataObject.getMsg());
                            }
                            mView.selectTrumpet(null, 0);
                        }
                    }
                    @Override
                    public void onError(Throwable t) {
                        if (mView != null){
                            mView.hideDialog();
                        }
                        mView.selectTrumpet(null, 0);
                    }
                });
    }

    @Override
    public void gameBindChild(String type, String id) {
        // The response is a raw AtDataObject and is passed on whole, so the view has to check its
        // status itself.
        mModel.gameBindChild(type, id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject>() {
                    @Override
                    public void onError(Throwable t) {
                        if (mView != null){
                            mView.hideDialog();
                        }
                        mView.gameBindChild(null);
                    }

                    @Override
                    public void onNext(AtDataObject dataObject) {
                        if (mView != null){
                            mView.hideDialog();
                        }
                        if (dataObject != null && checkTokenFail(dataObject.getStatus(), dataObject.getMsg())){
                            return;
                        }
                        // This is also reached with a null dataObject, because the token check
                        // runs only when the response is non-null.
                        mView.gameBindChild(dataObject);
                    }
                });
    }
}
