/*
 * Loads dress-up items for a DressUpView and applies or buys them through ForumApi. Every public
 * method returns at once when the view is null, and the callbacks check the view again before
 * using it. All three failures go through showLoadError, which shows one fixed error text and
 * hides the spinner. applyDressUp and purchaseTitle send the same updateForeignState request and
 * differ only in how they report the result.
 */
package forum.presenter2;

import android.content.Context;

import com.pellanix.forum.http.bean.forum.DressUpBean;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.forum.bean.TitleInfo;

import java.util.ArrayList;

import app.callback2.ResultListener;
import app.callback3.ResultCallback;
import app.forum.api.ForumApi;
import app.util.ToastUtils;
import forum.presenter3.BasePresenter2;
import forum.view.DressUpView;

public class DressUpPresenter implements BasePresenter2 {
    private DressUpView view;
    private Context context;

    public DressUpPresenter(Context context, DressUpView view) {
        this.context = context;
        this.view = view;
    }

    private DressUpView getView() {
        return view;
    }

    @Override
    public void load() {

    }
    /**
     * This is the shared failure handler for all three requests; it checks the view itself because
     * it runs from a callback.
     */
    private void showLoadError() {
        if(this.view != null){
            this.view.showError("数据加载失败！！");
            this.view.hideLoading();
        }
    }
    public void loadDressUp(String maxTime) {
        if(this.view == null){
            return;
        }
        getView().showLoading("");
        ForumApi.getDressUp(context, maxTime, new ResultCallback<DressUpBean>() {
            @Override
            public void onSuccess(DressUpBean info) {
                if(getView() != null && info != null){
                    getView().showDressUp(info);
                    getView().hideLoading();
                }
            }
            @Override
            public void onFailure(String msg) {
                showLoadError();
            }
        });
    }

    /**
     * name is not sent to the server; it is handed to showDressUpMessage together with the result.
     */
    public void applyDressUp(String type, String day, final String name) {
        if(this.view == null){
            return;
        }
        getView().showLoading("");
        ForumApi.updateForeignState(context,type,day, new ResultCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo info) {
                if(getView() != null){
                    if (info != null) {
                        getView().showDressUpMessage(info,name);
                        getView().hideLoading();
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                showLoadError();
            }
        });
    }

    public void purchaseTitle(String type, String day, final ArrayList<TitleInfo> titleInfos, final ResultListener listen) {
        if(this.view == null){
            return;
        }
        getView().showLoading("");
        ForumApi.updateForeignState(context,type,day, new ResultCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo info) {
                if(getView() != null){
                    if (info != null) {
                        getView().showDressUpTitles(info,titleInfos);
                        getView().hideLoading();
                    }
                }

                // This runs whether or not the view is still there. State 1 calls the caller's
                // listener with fixed arguments (0, 0, "", 0), and any other non-null reply toasts
                // the server message. listen must be non-null for the state-1 case.
                if (info != null&&info.state == 1) {
                    listen.onResult(0,0,"",0);
                }else{
                    if(info != null){
                        ToastUtils.showToastMessage(getContext(),info.msg);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                showLoadError();
            }
        });
    }

    private Context getContext() {
        return context;
    }
}
