/*
 * Screen contract for reward records: it shows a RewardRecordBean, or an error or notice string,
 * with loading from LoadingView.
 */
package forum.view;

import app.view.LoadingView;
import com.pellanix.forum.http.bean.forum.RewardRecordBean;

public interface RewardRecordView extends LoadingView{
    void showRecordError(String str);
    void showRewardRecords(RewardRecordBean rewardRecordBean);
    void showRecordNotice(String str);
}
