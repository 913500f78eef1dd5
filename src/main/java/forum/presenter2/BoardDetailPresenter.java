/*
 * Presenter that loads one board's details through ForumApi and passes them to a BoardInfosView,
 * which detachView can clear at any time. A request is made only while a view is attached, and
 * each callback rechecks it before use.
 */
package forum.presenter2;

import android.content.Context;

import com.torvenix.pellanix.forum.bean.BoardInfosBean;

import app.callback3.ResultCallback;
import forum.presenter3.BasePresenter2;
import app.forum.api.ForumApi;
import forum.view.BoardInfosView;

public class BoardDetailPresenter implements BasePresenter2 {
    public BoardInfosView view;
    public Context context;

    public BoardDetailPresenter(Context context, BoardInfosView boardInfosView) {
        this.context = context;
        this.view = boardInfosView;
    }

    @Override
    public void load() {

    }

    // 加载板块详情
    public void loadBoardDetail(String boardId) {
        if (null != view) {
            view.showLoading("");
            ForumApi.getBoardInfo(boardId, context, new ResultCallback<BoardInfosBean>() {
                @Override
                public void onSuccess(BoardInfosBean data) {
                    if (null != view) {
                        // State "1" with data counts as success; anything else, null included,
                        // gets a fixed text via showBoardQuery, while request failures go to
                        // showBoardWarning. Loading is hidden on every path.
                        if (data != null && data.state.equals("1") && data.data != null) {
                            view.showBoardInfos(data);
                            view.hideLoading();
                        } else {
                            view.showBoardQuery("板块详情信息为空");
                            view.hideLoading();
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                    if (null != view) {
                        view.showBoardWarning(msg);
                        view.hideLoading();
                    }
                }
            });
        }
    }

    public void detachView() {
        this.view = null;
    }
}
