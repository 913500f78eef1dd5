/*
 * Screen contract for dress-up: it shows a DressUpBean, a list of TitleInfo entries with its
 * MsgInfo, or a MsgInfo paired with extra text. Loading calls come from LoadingView.
 */
package forum.view;

import app.view.LoadingView;
import com.pellanix.forum.http.bean.forum.DressUpBean;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.forum.bean.TitleInfo;

import java.util.ArrayList;

public interface DressUpView extends LoadingView{
    void showDressUpMessage(MsgInfo msgInfo,String msg);
    void showDressUpTitles(MsgInfo msgInfo, ArrayList<TitleInfo> datas);
    void showDressUp(DressUpBean dressUpBean);
}
