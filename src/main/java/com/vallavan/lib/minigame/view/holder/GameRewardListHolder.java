/*
 * Builds a reward list row with an icon, name, publicity text and award amount, and gives it two
 * separate actions. A tap on the row opens the task detail screen for the game. A tap on the open
 * button launches the mini game directly by its id. Neither action goes through the switch
 * listener or extendInfo, although the listener is still handed to the base class.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.minigame.GameTaskDetailActivity;
import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.view.PlayNowButton;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.widget.ClickGuard;

public class GameRewardListHolder extends CommonViewHolder<GameCenterData_Game> {
    public PlayNowButton openButton;
    public TextView nameText;
    public TextView descText;
    public TextView awardText;
    public View infoBar;
    public ImageView iconView;
    public View rootView;
    /**
     * Holds the value given at construction; inside bind the parameter of the same name hides this
     * field.
     */
    public int position;

    /**
     * The style argument is passed on as the constructor's position parameter and ends up stored
     * in the position field.
     */
    public static GameRewardListHolder create(Context context, ViewGroup parent, int style, IGameSwitchListener switchListener) {
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_list_item_reward_game_row"), parent, false);
        return new GameRewardListHolder(view, style, switchListener);
    }


    public GameRewardListHolder(View itemView, int position, IGameSwitchListener switchListener) {
        super(itemView, switchListener);
        Context context = itemView.getContext();
        this.rootView = itemView;
        infoBar = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_info_bar"));
        iconView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_iv_game_icon"));
        nameText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_tv_game_name"));
        descText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_tv_game_desc"));
        awardText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_task_award"));
        openButton = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_open_btn"));
        this.position = position;
    }

    @Override
    public void bind(final GameCenterData_Game data, final int position) {
        Context context = itemView.getContext();
        // Loads the icon rounded with radius 9 and no default drawable.
        GlideUtil.loadRoundedCorner(context, data.getIcon(), iconView, 9);
        nameText.setText(data.getName());
        descText.setText(data.getPublicity());
        awardText.setText(data.getAmount());

        // Opens the detail screen with app_id, title and the whole bean as model; passing the bean
        // as an extra requires it to be Serializable or Parcelable.
        rootView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                Intent intent = new Intent(context, GameTaskDetailActivity.class);
                intent.putExtra("app_id", data.getId());
                intent.putExtra("title", data.getName());
                intent.putExtra("model", data);
                context.startActivity(intent);
                return true;
            }
        });

        // The open button skips the detail screen and launches through the static
        // jumpMiniGameWithAppId call, with the numeric id turned into a string.
        openButton.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                Leto.jumpMiniGameWithAppId(context, String.valueOf(data.getId()));
                return true;
            }
        });
    }
}
