/*
 * Builds a reward task card with a wide picture, name, task title and award amount, and opens the
 * task detail screen when tapped. The factories inflate the task-level layout. The constructor
 * sizes only the picture, from the screen width at a 104:65 ratio. bind loads the picture and
 * texts and sets a click handler that passes the whole game bean to the detail screen.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.minigame.GameTaskDetailActivity;
import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.widget.ClickGuard;

public class GameRewardTaskHolder extends CommonViewHolder<GameCenterData_Game> {
    public ImageView pictureView;
    public TextView nameText;
    public TextView descText;
    public TextView awardText;
    public View infoBar;
    public View rootView;
    public int position;

    /**
     * Delegates to the full factory with 9 as the default right margin value.
     */
    public static GameRewardTaskHolder create(Context context, ViewGroup parent,
                                              int width, int style, IGameSwitchListener switchListener) {
        return create(context, parent, width, 9, style, switchListener);
    }

    /**
     * Inflates against the parent; the picture itself is sized in the constructor from the screen
     * width.
     */
    public static GameRewardTaskHolder create(Context context, ViewGroup parent,
                                              int width, int rightMargin, int style, IGameSwitchListener switchListener) {
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_list_item_game_task_level"), parent, false);
        return new GameRewardTaskHolder(view, style, switchListener);
    }

    /**
     * The style value from the factory arrives here as position and is stored in the position
     * field.
     */
    public GameRewardTaskHolder(View itemView, int position, IGameSwitchListener switchListener) {
        super(itemView, switchListener);
        Context context = itemView.getContext();
        this.rootView = itemView;
        infoBar = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_info_bar"));
        pictureView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_picture"));
        nameText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_name"));
        descText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_task_descript"));
        awardText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_task_award"));
        this.position = position;
        // The width is the screen width less 38dp, in pixels as layout params expect.
        // For example, a 360dp-wide screen at density 1 gives 322 by 322 * 65 / 104 = 201.
        int pictureWidth = BaseAppUtil.getDeviceWidth(context) - DensityUtil.dip2px(context, 38);
        int pictureHeight = pictureWidth * 65 / 104;
        // Edits the picture's existing params in place; the row itself keeps the size its layout
        // gives.
        ViewGroup.LayoutParams lp = this.pictureView.getLayoutParams();
        lp.width = pictureWidth;
        lp.height = pictureHeight;
    }

    @Override
    public void bind(final GameCenterData_Game data, final int position) {
        Context context = itemView.getContext();
        // Loads the picture with radius 10 and the flags true, true, false, false, unlike the
        // plain radius overload used for this holder's icons elsewhere.
        GlideUtil.loadRoundedCorner(context, data.getPic(), pictureView, 10, true, true, false, false);
        nameText.setText(data.getName());
        descText.setText(data.getTitle());
        awardText.setText(data.getAmount());

        // The tap goes through GameTaskDetailActivity.start with the bean and does not use the
        // switch listener or extendInfo.
        rootView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                GameTaskDetailActivity.start(context, data);
                return true;
            }
        });
    }
}
