/*
 * Screen contract for rewarding: it shows reward info and a RewardBean. It reports errors,
 * results, warnings, alerts, messages and tips as plain strings, with loading from LoadingView.
 */
package forum.view;

import app.view.LoadingView;
import com.pellanix.forum.http.bean.forum.Rewardinfo;
import com.torvenix.pellanix.forum.bean.RewardBean;

public interface RewardView extends LoadingView{
    void showRewardInfo(Rewardinfo info);
    void showRewardBean(RewardBean rewardBean);
    void showRewardError(String message);
    void showRewardResult(String msg);
    void showRewardWarning(String message);
    void showRewardAlert(String message);
    void showRewardMessage(String message);
    void showRewardTip(String message);
}
