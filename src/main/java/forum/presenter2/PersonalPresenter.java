/*
 * Loads the current user's forum profile for a PersonalInfoView. loadPersonal sends the app
 * version name with its dots removed, then shows the data on state "1" or a fixed load error
 * otherwise. detach() clears the view, and the callbacks check for that before touching it.
 * loadPersonal itself reads the view before the request without that check, so it must not be
 * called after detach().
 */
package forum.presenter2;

import android.content.Context;

import com.pellanix.forum.http.bean.forum.ForumPersonal;

import app.callback3.ResultCallback;
import app.forum.api.ForumApi;
import app.util.ChannelUtils;
import forum.presenter3.BasePresenter2;
import forum.view.PersonalInfoView;

public class PersonalPresenter implements BasePresenter2 {
    private PersonalInfoView view;
    private Context context;

    public PersonalPresenter(Context context, PersonalInfoView view) {
        this.context = context;
        this.view = view;
    }

    private PersonalInfoView getView() {
        return view;
    }

    @Override
    public void load() {

    }
    public void detach(){
        this.view=null;
    }

    public void loadPersonal() {
        getView().showLoading("");
        String version = ChannelUtils.getAppVersionName(context).replace(".", "");
        ForumApi.getForumPersonal(version, context, new ResultCallback<ForumPersonal>() {
            @Override
            public void onSuccess(ForumPersonal info) {
                if(getView()!= null){
                    if (info!=null && info.state.equals("1")) {
                        getView().showPersonalInfo(info.data);
                    } else {
                        getView().showError("数据加载失败！！");
                    }
                }
            }
            @Override
            public void onFailure(String msg) {
                if(getView()!= null) {
                    getView().showError("数据加载失败！！");
                }
            }
        });
    }
}
