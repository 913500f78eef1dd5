/*
 * Shows one game task as a row with title, description, coin reward, time limit, progress and a
 * status button, and handles claiming the reward. bind chooses one of two styling schemes and one
 * of two state-to-label mappings based on the task type (type 2 or any other). For claimable
 * states it puts a click on the status text that leads to claimReward. Type-2 tasks claim through
 * a coin dialog; when that dialog exits with rewards above 0, reportTaskStatus is sent to the
 * server. Other types call ApiUtil.getUserTaskReward with a TaskRewardCallback. When a report
 * succeeds, the label is changed on the main thread and the task's state is set to 3, which bind
 * also shows as claimed.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.bean.GameRewardResultBean;
import com.vallavan.lib.minigame.util.ApiUtil;
import com.vallavan.lib.leto.LetoEvents;
import com.galrenex.leto.game.base.http.HttpCallbackDecode;
import com.galrenex.leto.game.base.mgc.bean.CoinDialogScene;
import com.galrenex.leto.game.base.mgc.bean.GameTask;
import com.galrenex.leto.game.base.mgc.dialog.IMGCCoinDialogListener;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;
import com.galrenex.leto.game.base.mgc.util.MGCDialogUtil;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.leto.game.base.utils.ColorUtil;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.DialogUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.utils.TimeUtil;
import com.galrenex.leto.game.base.utils.ToastUtil;
import com.galrenex.leto.game.base.widget.ClickGuard;

import java.text.SimpleDateFormat;

public class GameTaskRowHolder extends CommonViewHolder<GameTask> {
    public int rowStyle;
    public TextView titleText;
    public TextView descText;
    public TextView coinText;
    public TextView timeText;
    public TextView statusText;
    public TextView progressText;
    public TextView totalProcessText;

    public View headerSpace;
    public View footSpace;
    public View rootView;
    public View taskView;
    public View progressLayout;

    /**
     * The game these tasks belong to: its getId is used for reward requests, status reports and
     * listener notification, and its getGameId for the coin dialog.
     */
    public GameCenterData_Game game;

    public GameTaskRowHolder(View itemView, GameCenterData_Game game, int rowStyle, IGameSwitchListener switchListener) {
        super(itemView, switchListener);
        Context context = itemView.getContext();
        // rootView is the same object as itemView.
        this.rootView = itemView;
        this.taskView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_task_view"));
        titleText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_tv_task_title"));
        descText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_tv_task_desc"));
        coinText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_tv_task_award"));
        timeText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_tv_task_time"));
        statusText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_tv_task_complete_status"));
        progressText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_tv_task_process"));
        totalProcessText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_tv_task_total_proccess"));
        progressLayout = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_ll_progress"));
        headerSpace = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_view_space_header"));
        footSpace = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_view_space_foot"));

        this.rowStyle = rowStyle;
        this.game = game;
    }

    public static GameTaskRowHolder create(final Context context, ViewGroup parent, int maxTaskParentWidth, GameCenterData_Game game, int rowStyle, IGameSwitchListener switchListener) {
        // Uses a default right padding of 15 dp.
        return createWithPadding(context, parent, maxTaskParentWidth, 15, game, rowStyle, switchListener);
    }

    /**
     * When maxTaskParentWidth is greater than 0, the row width becomes the device width minus that
     * many dp, and only the right padding is replaced with taskMarginRight dp. Example at density
     * 3: a 1080 px screen with maxTaskParentWidth 40 gives 1080 - 120 = 960 px, and a margin of 15
     * gives a right padding of 45 px.
     */
    public static GameTaskRowHolder createWithPadding(final Context context, ViewGroup parent, int maxTaskParentWidth, int taskMarginRight, GameCenterData_Game game, int rowStyle, IGameSwitchListener switchListener) {
        // Inflating against parent with attachToRoot false gives the root layout params of the
        // parent's type, and the width below edits those params.
        View view = LayoutInflater.from(context)
                .inflate(MResource.getIdByName(context, "R.layout.leto_game_task_detail_list_item_task_reward"), parent, false);
        if (maxTaskParentWidth > 0) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = BaseAppUtil.getDeviceWidth(context) - DensityUtil.dip2px(context, maxTaskParentWidth);
            view.setLayoutParams(layoutParams);
            int paddingLeft = view.getPaddingLeft();
            int paddingTop = view.getPaddingTop();
            int taskSpacePadding = DensityUtil.dip2px(context, taskMarginRight);
            int paddingBottom = view.getPaddingBottom();
            view.setPadding(paddingLeft, paddingTop, taskSpacePadding, paddingBottom);
        }
        return new GameTaskRowHolder(view, game, rowStyle, switchListener);
    }


    @Override
    public void bind(GameTask data, int position) {
        // The header space shows only on the first row, so only that row gets the extra leading
        // gap; the foot space shows on every row.
        if (position == 0) {
            headerSpace.setVisibility(View.VISIBLE);
            footSpace.setVisibility(View.VISIBLE);
        } else {
            headerSpace.setVisibility(View.GONE);
            footSpace.setVisibility(View.VISIBLE);
        }

        Context context = itemView.getContext();
        titleText.setText(data.getTitle());
        descText.setText(data.getDesc());
        coinText.setText(String.format("%d金币", data.getAmount()));
        // Holders are recycled, so the label and its click are cleared first. Only the states that
        // call setRewardClick install a listener again, so every other state is not clickable.
        statusText.setText("");
        // A null or empty current progress is shown as "0". Example: cur_progress "3" and progress
        // 5 show "3" and "/5".
        progressText.setText(TextUtils.isEmpty(data.getCur_progress()) ? "0" : data.getCur_progress());
        totalProcessText.setText("/" + data.getProgress());
        statusText.setOnClickListener(null);
        // op equal to 2 hides the whole progress row.
        if (data.op == 2) {
            progressLayout.setVisibility(View.GONE);
        } else {
            progressLayout.setVisibility(View.VISIBLE);
        }
        String limitDescription;
        if (data.getType() == 2) {
            // The timestamps are in seconds and are turned into milliseconds. The long literal
            // keeps the product in long arithmetic; an int of seconds times an int 1000 would
            // overflow once the value passes 2147483 seconds.
            String endTime = TimeUtil.fromToday(data.getEnd_time() * 1000L);
            limitDescription = String.format("剩余时间: %s", endTime);
            timeText.setText(limitDescription);
            taskView.setBackground(context.getResources().getDrawable(MResource.getIdByName(context, "R.drawable.leto_mgc_game_task_detail_item_bg_white")));
            titleText.setTextColor(ColorUtil.parseColor("#333333"));
            descText.setTextColor(ColorUtil.parseColor("#999999"));
            timeText.setTextColor(ColorUtil.parseColor("#999999"));
            totalProcessText.setTextColor(ColorUtil.parseColor("#999999"));
            coinText.setTextColor(ColorUtil.parseColor("#F5A623"));
            statusText.setTextColor(ColorUtil.parseColor("#666666"));
            progressText.setTextColor(ColorUtil.parseColor("#F5A623"));
            // Type-2 mapping: states 2 and 4 are claimable with white text, state 5 is claimable
            // with black text, state 3 shows as claimed, and state 1 or any unknown state shows as
            // not reached.
            switch (data.getTaskState()) {
                case 2:
                case 4:
                    statusText.setText("领取");
                    statusText.setBackgroundResource(MResource.getIdByName(context, "R.drawable.leto_mgc_game_task_detail_item_btn_bg_blue"));
                    statusText.setTextColor(ColorUtil.parseColor("#ffffff"));
                    setRewardClick(context, data);
                    break;
                case 3:
                    statusText.setText("已领取");
                    statusText.setBackgroundResource(MResource.getIdByName(context, "R.drawable.leto_mgc_game_task_detail_item_btn_bg_gray"));
                    break;
                case 5:
                    statusText.setText("领取");
                    statusText.setBackgroundResource(MResource.getIdByName(context, "R.drawable.leto_mgc_game_task_detail_item_btn_bg_blue"));
                    statusText.setTextColor(ColorUtil.parseColor("#000000"));
                    setRewardClick(context, data);
                    break;
                case 1:
                default:
                    statusText.setText("未达成");
                    statusText.setBackgroundResource(MResource.getIdByName(context, "R.drawable.leto_mgc_game_task_detail_item_btn_bg_trans_gray"));
                    break;
            }
        } else {
            // Each second timestamp is multiplied to milliseconds and turned into a string for
            // stampToDate. For example, 1700000000 becomes "1700000000000", and the result is
            // formatted as month and day.
            String begin = TimeUtil.stampToDate(data.getBegin_time() * 1000L + "", new SimpleDateFormat("M月dd日"));
            String end = TimeUtil.stampToDate(data.getEnd_time() * 1000L + "", new SimpleDateFormat("M月dd日"));
            limitDescription = String.format("当前时间: %s-%s", begin, end);
            timeText.setText(limitDescription);
            taskView.setBackground(context.getResources().getDrawable(MResource.getIdByName(context, "R.drawable.leto_mgc_game_task_detail_item_bg_red")));
            titleText.setTextColor(ColorUtil.parseColor("#ffffff"));
            timeText.setTextColor(ColorUtil.parseColor("#FFD2B3"));
            descText.setTextColor(ColorUtil.parseColor("#ffffff"));
            statusText.setTextColor(ColorUtil.parseColor("#FADF26"));
            coinText.setTextColor(ColorUtil.parseColor("#FADF37"));
            totalProcessText.setTextColor(ColorUtil.parseColor("#ffffff"));
            progressText.setTextColor(ColorUtil.parseColor("#FADF37"));
            // In this mapping only state 5 is claimable. States 2 and 4 show as achieved but have
            // no click, unlike the type-2 mapping above.
            switch (data.getTaskState()) {
                case 1:
                    statusText.setText("未达成");
                    statusText.setBackgroundResource(MResource.getIdByName(context, "R.drawable.leto_mgc_game_task_detail_item_btn_bg_trans"));
                    break;
                case 5:
                    statusText.setText("领取");
                    statusText.setBackgroundResource(MResource.getIdByName(context, "R.drawable.leto_mgc_game_task_detail_item_btn_bg_blue"));
                    statusText.setTextColor(ColorUtil.parseColor("#ffffff"));
                    setRewardClick(context, data);
                    break;
                case 2:
                case 4:
                    statusText.setText("已达成");
                    statusText.setBackgroundResource(MResource.getIdByName(context, "R.drawable.leto_mgc_game_task_detail_item_btn_bg_gray"));
                    break;
                case 3:
                    statusText.setText("已领取");
                    statusText.setBackgroundResource(MResource.getIdByName(context, "R.drawable.leto_mgc_game_task_detail_item_btn_bg_gray"));
                    break;
                default:
                    statusText.setText("未达成");
                    statusText.setBackgroundResource(MResource.getIdByName(context, "R.drawable.leto_mgc_game_task_detail_item_btn_bg_trans"));
                    break;
            }
        }

    }

    /**
     * The listener captures this task and context. The next bind clears or replaces it, so it
     * never outlives the row's current data.
     */
    public void setRewardClick(final Context context, final GameTask data) {
        statusText.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                claimReward(context, data);
                return true;
            }
        });
    }

    /**
     * Type-2 tasks skip the server request and open the coin dialog with the task's amount. Other
     * types request the reward using the game id, an empty string and the task id, and pass this
     * holder and the task to TaskRewardCallback.
     */
    public void claimReward(final Context context, final GameTask data) {
        if (data.getType() == 2) {
            showCoinDialog(context, data, data.getAmount());
            return;
        }
        ApiUtil.getUserTaskReward(context, game.getId(), "", data.getTask_id(),
                new TaskRewardCallback(this, context, null, new TypeToken<GameRewardResultBean>() {
                }.getType(), context, data));
    }

    /**
     * The dialog gets the reward, the value 1, the GAME_TASK scene, the game id and the task id.
     * onExit acts only when rewards is above 0: it reports the task status and notifies the global
     * reward listener, if one is set, with the game id as a string and the reward passed to this
     * method, not the rewards value from onExit.
     */
    public void showCoinDialog(final Context context, final GameTask data, final int reward) {
        MGCDialogUtil.showMGCCoinDialogForGameTask(context, null,
                reward, 1, CoinDialogScene.GAME_TASK, game.getGameId(), data.getTask_id(),
                new IMGCCoinDialogListener() {
                    @Override
                    public void onExit(boolean isFinishing, int rewards) {
                        if (rewards > 0) {
                            reportTaskStatus(context, String.valueOf(game.getId()), data);
                            if (LetoEvents.getGameTaskRewardListener() != null) {
                                LetoEvents.getGameTaskRewardListener().getReward(game.getId() + "", reward);
                            }
                        }
                    }
                });
    }

    /**
     * Both outcomes post to the main looper, so the view updates and the toast run on the UI
     * thread whatever thread the HTTP callback uses.
     */
    public final void reportTaskStatus(final Context context, String game_id, final GameTask data) {
        MGCApiUtil.reportTaskStatus(context, game_id, String.valueOf(data.getTask_id()),
                "", new HttpCallbackDecode(context, null, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void onDataSuccess(Object result) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // The text colour matches each type's scheme in bind, and both
                                // types use the gray background.
                                statusText.setText("已领取");
                                if (data.getType() == 2) {
                                    statusText.setTextColor(ColorUtil.parseColor("#666666"));
                                    statusText.setBackgroundResource(MResource.getIdByName(context, "R.drawable.leto_mgc_game_task_detail_item_btn_bg_gray"));
                                } else {
                                    statusText.setTextColor(ColorUtil.parseColor("#FADF26"));
                                    statusText.setBackgroundResource(MResource.getIdByName(context, "R.drawable.leto_mgc_game_task_detail_item_btn_bg_gray"));
                                }
                                // State 3 is the claimed case in both switches in bind, so a later
                                // rebind keeps showing the row as claimed. Removing the listener
                                // stops a repeat claim from this view.
                                data.setTaskState(3);
                                statusText.setOnClickListener(null);
                                DialogUtil.dismissDialog();
                            }
                        });
                    }

                    @Override
                    public void onFailure(final String code, final String msg) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // On failure only the server message is shown; the task state and
                                // the click listener stay as they were, so the user can tap again.
                                ToastUtil.s(context, msg);
                            }
                        });
                    }
                });
    }
}
