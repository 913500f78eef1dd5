/*
 * Screen contract for choosing boards: it shows the ChooseBorads result, an empty state or a
 * MsgInfo message, with loading from LoadingView.
 */
package forum.view;

import app.view.LoadingView;
import com.pellanix.forum.http.bean.forum.ChooseBorads;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;

public interface ChooseBoardsView extends LoadingView{
    void showChooseBoards(ChooseBorads chooseBorads);
    void showChooseEmpty();
    void showChooseMessage(MsgInfo msgInfo);
}
