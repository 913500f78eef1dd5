/*
 * Loads the board list for a BoradView: load() shows a spinner, asks ForumApi for the list with
 * the stored Context, and hands the result back through one of three view calls.
 */
package forum.presenter2;

import android.content.Context;

import com.pellanix.forum.http.bean.forum.BoradBean;

import app.callback3.ResultCallback;
import app.forum.api.ForumApi;
import forum.presenter3.BasePresenter2;
import forum.view.BoradView;

public class BoardPresenter implements BasePresenter2 {
    private Context context;
    private BoradView view;

    public BoardPresenter(Context context, BoradView view) {
        this.context = context;
        this.view = view;
    }

    private BoradView getView() {
        return view;
    }

    @Override
    public void load() {
        getView().showLoading("");
        ForumApi.getBoardList(context, new ResultCallback<BoradBean>() {
            @Override
            public void onSuccess(BoradBean info) {
                // A null response, a null list and an empty list all count as empty, so showBorad
                // only ever gets a list with at least one entry.
                if (info != null && info.show_modelData_list != null && !info.show_modelData_list.isEmpty()) {
                    getView().showBorad(info);
                } else {
                    getView().showBoradEmpty();
                }
            }

            @Override
            public void onFailure(String msg) {
                getView().showError(msg);
            }
        });
    }
}
