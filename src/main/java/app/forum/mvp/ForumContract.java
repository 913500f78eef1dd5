/*
 * Defines the MVP contract for the forum screen. The presenter asks the model for the tab index
 * and the user permissions as Observables, then hands each result to the matching show method on
 * the view, which gets its presenter through BaseView.
 */
package app.forum.mvp;

import com.torvenix.forum.base.BasePresenter;
import com.torvenix.forum.base.BaseView;
import com.torvenix.forum.bean.TabIndexData;
import com.torvenix.forum.find.ui.baen.ForumPermissionBean;

import io.reactivex.Observable;

import java.util.Map;

public interface ForumContract {

    interface ForumModel{
        Observable<TabIndexData> getTabIndex();
        Observable<ForumPermissionBean> getPermission(Map<String,String> requestMap);  //获取用户权限
    }

    interface ForumView extends BaseView<ForumPresenter> {
        void showTabIndex(TabIndexData tabIndexData);
        void showPermission(ForumPermissionBean permissionBean);
    }

    interface ForumPresenter extends BasePresenter{
        void  loadTabIndex();
        void loadPermission(Map<String, String> requestMap);

    }
}
