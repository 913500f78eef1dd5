/*
 * Binds the game-center profile row: an avatar, the coin balance with its money equivalent, and
 * entry points for tasks, the lottery, the gift rain, invites and withdrawal. bind shows the
 * cached MGCSharedModel values at once and then calls loadCoinBalance, which asks the server and
 * redraws from the same shared fields when it answers. Which entries are visible depends on
 * MGCSharedModel.benefitSettings and isShowInviteInGameCenter. Task and lottery clicks pass
 * through static helpers into loadTaskList and loadLottery, which fetch data and keep at most one
 * dialog of each kind in the holder's fields. onRetry runs the balance request again.
 */
package com.vallavan.lib.minigame.view.holder;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.vallavan.lib.leto.mgc.dialog.GameDailyTaskDialog;
import com.vallavan.lib.leto.mgc.dialog.LotteryVideoDialog;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.vallavan.lib.leto.LetoEvents;
import com.galrenex.leto.game.base.bean.LoginResultBean;
import com.galrenex.leto.game.base.db.LoginControl;
import com.galrenex.leto.game.base.http.HttpCallbackDecode;
import com.galrenex.leto.game.base.login.LoginManager;
import com.galrenex.leto.game.base.mgc.WithdrawActivity;
import com.galrenex.leto.game.base.mgc.bean.GameTaskResultBean;
import com.galrenex.leto.game.base.mgc.bean.GetUserCoinResultBean;
import com.galrenex.leto.game.base.mgc.bean.LotteryDailyInfoResultBean;
import com.galrenex.leto.game.base.mgc.model.MGCSharedModel;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;
import com.galrenex.leto.game.base.statistic.GameStatisticManager;
import com.galrenex.leto.game.base.statistic.StatisticEvent;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.utils.ToastUtil;
import com.galrenex.leto.game.base.widget.ClickGuard;

import java.util.List;

public class GameCenterProfileLottteryHolder extends CommonViewHolder<GameCenterData> {

    public GameCenterData centerData;
    /**
     * Taken from the item view in the constructor. Network callbacks and dialogs use it, and the
     * gift-rain and invite clicks cast it to Activity.
     */
    public Context context;
    public ImageView headerImage;

    public TextView coinText;
    
    public TextView moneyText;

    public TextView bubbleText;
    public View splitSpace;

    public FrameLayout inviteView;
    public FrameLayout taskView;
    public ImageView lotteryImage;
    public ImageView redpacketImage;
    public View profileView;
    /**
     * Holds the most recent lottery dialog. Each successful lottery fetch dismisses it if it is
     * showing, then replaces it.
     */
    public LotteryVideoDialog lotteryDialog;
    /**
     * Holds the most recent task dialog. It is replaced the same way on each non-empty task list
     * fetch.
     */
    public GameDailyTaskDialog taskDialog;

    /**
     * Looks every view up by resource name through MResource instead of generated R ids, and
     * passes no game-switch listener to the base holder.
     */
    public GameCenterProfileLottteryHolder(View itemView) {
        super(itemView, null);
        Context context = itemView.getContext();
        splitSpace = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_split_space"));
        taskView = (FrameLayout) itemView.findViewById(MResource.getIdByName(context, "R.id.leto_task_view"));
        inviteView = (FrameLayout) itemView.findViewById(MResource.getIdByName(context, "R.id.leto_invite_view"));
        headerImage = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_header"));
        coinText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_coin"));
        moneyText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_money"));
        lotteryImage = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_lottery"));
        profileView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_profile"));
        redpacketImage = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_redpacket"));
        bubbleText = (TextView) itemView.findViewById(MResource.getIdByName(context, "R.id.leto_bubble"));
        this.context = context;
    }

    /**
     * Inflates with attachToRoot false, so the RecyclerView can attach the row itself.
     */
    public static GameCenterProfileLottteryHolder create(Context context, ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(
                MResource.getIdByName(context, "R.layout.leto_gamecenter_item_profile_lottery"), parent, false);
        GameCenterProfileLottteryHolder holder = new GameCenterProfileLottteryHolder(itemView);
        return holder;
    }

    @Override
    public void bind(GameCenterData data, int position) {
        this.centerData = data;
        Context context = itemView.getContext();
        // extendInfo can be null for this holder, so the section id and compact are copied only
        // when it exists.
        if (this.extendInfo != null) {
            this.extendInfo.setCompact_id(data.getId());
            this.extendInfo.setCompact(data.getCompact());
        }
        // The first row in the list drops its top spacer, and every later row shows it.
        splitSpace.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        // Listeners are replaced on every bind. Most of them log a benefit-entry click, tagged
        // with the entry name, before acting.
        taskView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                //统计点击
                GameStatisticManager.statisticBenefitLog(context, "", StatisticEvent.LETO_BENEFITS_ENTER_CLICK.ordinal(), 0, 0, 0, 0, "task", 0);
                openTaskList(GameCenterProfileLottteryHolder.this);
                return true;
            }
        });
        lotteryImage.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                //统计点击
                GameStatisticManager.statisticBenefitLog(context, "", StatisticEvent.LETO_BENEFITS_ENTER_CLICK.ordinal(), 0, 0, 0, 0, "openhb", 0);
                openLottery(GameCenterProfileLottteryHolder.this);
                return true;
            }
        });
        profileView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                WithdrawActivity.start(GameCenterProfileLottteryHolder.getContext(GameCenterProfileLottteryHolder.this));
                return true;
            }
        });
        redpacketImage.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                //统计点击
                GameStatisticManager.statisticBenefitLog(context, "", StatisticEvent.LETO_BENEFITS_ENTER_CLICK.ordinal(), 0, 0, 0, 0, "hbrain", 0);
                if (LetoEvents.getGiftRainListener() != null) {
                    // The holder's context must be an Activity here, or the cast throws.
                    LetoEvents.getGiftRainListener().show((Activity) GameCenterProfileLottteryHolder.getContext(GameCenterProfileLottteryHolder.this), BaseAppUtil.getChannelID(GameCenterProfileLottteryHolder.getContext(GameCenterProfileLottteryHolder.this)));
                }
                return true;
            }
        });
        inviteView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                //统计点击
                GameStatisticManager.statisticBenefitLog(context, "", StatisticEvent.LETO_FOLLOW_GAMECENTER_INVITE.ordinal(), 0, 0, 0, 0, "invite", 1);
                //邀请好友
                if (LetoEvents.getInviteListener() != null) {
                    LetoEvents.getInviteListener().show((Activity) GameCenterProfileLottteryHolder.getContext(GameCenterProfileLottteryHolder.this), BaseAppUtil.getChannelID(GameCenterProfileLottteryHolder.getContext(GameCenterProfileLottteryHolder.this)));
                }
                return true;
            }
        });
        loadAvatar();
        // Each benefit entry is shown only when the settings are loaded, its sub-setting is
        // present, and both is_open and is_center_show equal 1. Any missing piece hides the entry.
        if (MGCSharedModel.benefitSettings != null && MGCSharedModel.benefitSettings.getOpenhb() != null && MGCSharedModel.benefitSettings.getOpenhb().getIs_open() == 1 && MGCSharedModel.benefitSettings.getOpenhb().is_center_show == 1) {
            lotteryImage.setVisibility(View.VISIBLE);
        } else {
            lotteryImage.setVisibility(View.GONE);
        }
        if (MGCSharedModel.benefitSettings != null && MGCSharedModel.benefitSettings.getTask() != null && MGCSharedModel.benefitSettings.getTask().getIs_open() == 1 && MGCSharedModel.benefitSettings.getTask().is_center_show == 1) {
            taskView.setVisibility(View.VISIBLE);
        } else {
            taskView.setVisibility(View.GONE);
        }
        if (MGCSharedModel.benefitSettings != null && MGCSharedModel.benefitSettings.getHbrain() != null && MGCSharedModel.benefitSettings.getHbrain().getIs_open() == 1 && MGCSharedModel.benefitSettings.getHbrain().is_center_show == 1) {
            redpacketImage.setVisibility(View.VISIBLE);
        } else {
            redpacketImage.setVisibility(View.GONE);
        }
        if (MGCSharedModel.isShowInviteInGameCenter) {
            inviteView.setVisibility(View.VISIBLE);
        } else {
            inviteView.setVisibility(View.GONE);
        }
        // Cached values are drawn right away, so the row is not blank while the balance request
        // runs.
        if (coinText != null) {
            coinText.setText(String.valueOf(MGCSharedModel.myCoin));
        }
        if (moneyText != null) {
            // The float cast makes the division fractional. For example, myCoin 2500 with
            // coinRmbRatio 1000 prints 2.50 followed by the currency suffix.
            moneyText.setText(String.format("%.02f元", MGCSharedModel.myCoin / (float) MGCSharedModel.coinRmbRatio));
        }
        loadCoinBalance();
    }

    /**
     * Asks the server for the user's coins. Both bind and onRetry call it.
     */
    public final void loadCoinBalance() {
        MGCApiUtil.getUserCoin(context, new HttpCallbackDecode<GetUserCoinResultBean>(context, null) {
            @Override
            public void onDataSuccess(GetUserCoinResultBean data) {
                // Redraws from the shared MGCSharedModel.myCoin, not from the returned bean. The
                // null checks cover layouts that lack these views.
                if (getCoinText(GameCenterProfileLottteryHolder.this) != null) {
                    getCoinText(GameCenterProfileLottteryHolder.this).setText(String.valueOf(MGCSharedModel.myCoin));
                }
                if (getMoneyText(GameCenterProfileLottteryHolder.this) != null) {
                    getMoneyText(GameCenterProfileLottteryHolder.this).setText(String.format("%.02f元", MGCSharedModel.myCoin / (float) MGCSharedModel.coinRmbRatio));
                }
            }

            // On failure the values already on screen stay as they are.
            @Override
            public void onFailure(String code, String msg) {
            }
        });
    }

    /**
     * 任务列表
     */
    public static void openTaskList(GameCenterProfileLottteryHolder holder) {
        holder.loadTaskList();
    }

    /**
     * Fetches the task list. A non-empty result opens a fresh GameDailyTaskDialog, and a null or
     * empty result shows a no-tasks toast.
     */
    public final void loadTaskList() {
        MGCApiUtil.getGameTaskList(context, "", 0, new HttpCallbackDecode<List<GameTaskResultBean>>(context, null, new TypeToken<List<GameTaskResultBean>>() {
        }.getType()) {
            @Override
            public void onDataSuccess(List<GameTaskResultBean> data) {
                try {
                    if (data != null && data.size() > 0) {
                        if (GameCenterProfileLottteryHolder.getContext(GameCenterProfileLottteryHolder.this) != null) {
                            // Any earlier dialog is dismissed before the new one is built, so two
                            // task dialogs never stack.
                            if (taskDialog != null) {
                                if (taskDialog.isShowing()) {
                                    taskDialog.dismiss();
                                }
                                taskDialog = null;
                            }
                            taskDialog = new GameDailyTaskDialog(GameCenterProfileLottteryHolder.getContext(GameCenterProfileLottteryHolder.this), "", "", "");
                            taskDialog.setTaskData(data);
                            taskDialog.show();
                        }
                    } else {
                        ToastUtil.s(GameCenterProfileLottteryHolder.getContext(GameCenterProfileLottteryHolder.this), "暂无任务");
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // Shows the server's message when there is one, and otherwise a generic
                // load-failed toast.
                if (!TextUtils.isEmpty(msg))
                    ToastUtil.s(GameCenterProfileLottteryHolder.getContext(GameCenterProfileLottteryHolder.this), msg);
                else
                    ToastUtil.s(GameCenterProfileLottteryHolder.getContext(GameCenterProfileLottteryHolder.this), "获取任务列表失败");
            }
        });
    }

    public static void openLottery(GameCenterProfileLottteryHolder holder) {
        holder.loadLottery();
    }

    /**
     * Refuses to start a draw within five minutes of the last one stored by LoginControl.
     * Otherwise it asks for today's draw counts and opens a LotteryVideoDialog only when draws
     * remain.
     */
    public final void loadLottery() {
        if (context == null)
            return;
        //两次抽奖之间至少间隔5分钟
        long last_flush = LoginControl.getLotteryLastTime();
        long diff = System.currentTimeMillis() - last_flush;
        if (diff < 60 * 5 * 1000) {
            // This value is the remaining time in milliseconds. With diff 90000 it is 210000, so
            // min is 3 and the toast asks for 3 minutes. With diff 250000 it is 50000, min is 0,
            // and the toast asks for 50 seconds.
            int sec = (int) ((60 * 5 * 1000 - diff));
            int min = sec / (60 * 1000);
            if (min > 0) {
                ToastUtil.s(context,  String.format("请%d分钟后再试", min));
            } else {
                sec = sec / 1000;
                ToastUtil.s(context, String.format("请%d秒后再试", sec));
            }
            return;
        }

        MGCApiUtil.getGameLotteryDailyInfo(context, "", new HttpCallbackDecode<LotteryDailyInfoResultBean>(context, null) {
            @Override
            public void onDataSuccess(LotteryDailyInfoResultBean data) {
                if (data != null) {
                    // Draws left for today. Zero or less stops here with a come-back-tomorrow
                    // toast.
                    int times = data.getMax_times() - data.getDone_times();
                    if (times <= 0) {
                        ToastUtil.s(GameCenterProfileLottteryHolder.getContext(GameCenterProfileLottteryHolder.this), "今天次数已用尽，请明天再试");
                        return;
                    }

                    final LotteryDailyInfoResultBean info = data;

                    // Posted to the main looper, so the dialog is built and shown on the UI thread
                    // whatever thread delivers the callback.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (lotteryDialog != null) {
                                    if (lotteryDialog.isShowing()) lotteryDialog.dismiss();
                                    lotteryDialog = null;
                                }
                                lotteryDialog = new LotteryVideoDialog(GameCenterProfileLottteryHolder.getContext(GameCenterProfileLottteryHolder.this));
                                lotteryDialog.setLotteryInfo(info);
                                lotteryDialog.show();
                            } catch (Throwable ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // The server message is shown as-is, with no fallback text.
                ToastUtil.s(GameCenterProfileLottteryHolder.getContext(GameCenterProfileLottteryHolder.this), msg);
            }
        });
    }

    /**
     * Leaves the avatar untouched when there is no stored login info. A user who is not signed in
     * gets the default avatar, a signed-in user without a portrait URL gets the no-avatar image,
     * and otherwise the portrait is loaded as a circle.
     */
    public final void loadAvatar() {
        LoginResultBean loginResult = LoginManager.getUserLoginInfo(context);
        if (loginResult != null) {
            if (!LoginManager.isSignedIn(context)) {
                headerImage.setImageDrawable(context.getResources().getDrawable(MResource.getIdByName(context, "R.drawable.leto_mgc_default_avatar")));
            } else {
                if (TextUtils.isEmpty(loginResult.getPortrait())) {
                    headerImage.setImageDrawable(context.getResources().getDrawable(MResource.getIdByName(context, "R.drawable.leto_mgc_no_avatar")));
                } else {
                    GlideUtil.loadCircle(context, loginResult.getPortrait(), headerImage);
                }
            }
        }
    }

    /**
     * Static accessors through which the anonymous listeners and callbacks reach the holder's
     * fields.
     */
    public static Context getContext(GameCenterProfileLottteryHolder holder) {
        return holder.context;
    }

    public static TextView getCoinText(GameCenterProfileLottteryHolder holder) {
        return holder.coinText;
    }

    public static TextView getMoneyText(GameCenterProfileLottteryHolder holder) {
        return holder.moneyText;
    }

    /**
     * Re-fetches only the coin balance, not the settings or the avatar.
     */
    @Override
    public void onRetry() {
        LetoTrace.d("", "refreshCoin");
        loadCoinBalance();
    }
}
