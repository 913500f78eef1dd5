package com.pellanix.basecommonlib.mvp.presenter;

import android.content.Context;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.ModuleUserAuthenBean;
import com.pellanix.basecommonlib.mvp.contract.ModuleRealNameContract;
import com.pellanix.basecommonlib.mvp.model.ModuleRealNameModel;
import com.pellanix.basecommonlib.utils.MySubscriber;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Asks the server for the user's real-name check and hands the answer to the view on the main
 * thread: the check when the answer's status is 1, else none, with the server's (or the error's)
 * message.
 */
public class ModuleRealNamePresenter implements ModuleRealNameContract.Presenter {

    private final ModuleRealNameContract.View view;
    private final ModuleRealNameContract.Model model = new ModuleRealNameModel();

    public ModuleRealNamePresenter(Context context, ModuleRealNameContract.View view) {
        this.view = view;
    }

    @Override
    public void moduleUserAuthentication(Map<String, Object> params) {
        model.moduleUserAuthentication(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<ModuleUserAuthenBean>>() {
                    @Override
                    public void onNext(DataObject<ModuleUserAuthenBean> answer) {
                        view.getModuleUserAuthentication(answer.getStatus() == 1 ? answer.getContent() : null, answer.getMsg());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        view.getModuleUserAuthentication(null, t.getMessage());
                    }
                });
    }
}
