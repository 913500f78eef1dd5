/*
 * Contract for the pending-release list: the presenter fetches a wrapped list through the API and
 * hands the unwrapped list to the view.
 */
package user.profile.contract;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.user.bean.ToBePulishedData;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface ToBePublishedContract {


    interface ToBePublishedPresenter{
        void loadToBePublished(Map<String,String> options);
    }


    interface ToBePublishedApi{
        Observable<ForumDataObject<List<ToBePulishedData>>> fetchToBePublished(Map<String,String> options);
    }


    interface ToBePublishedView{
        /**
         * ToBePublishedPresenterImpl passes an empty list when there is nothing to show, and null
         * after a request error.
         */
        void showToBePublished(List<ToBePulishedData> data);
    }
}
