/*
 * Shows one picture for the first game in a `GameCenterData` section and jumps to that game
 * through `switchListener` when the picture is tapped. `bind` skips work when it receives the same
 * object it already shows, tags the inherited `extendInfo` with the section's id and compact
 * value, and always hides the divider.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.widget.ClickGuard;

public class GameCenterSingleRotationChartHolder extends CommonViewHolder<GameCenterData> {
    public View splitView;
    public ImageView pictureView;
    /**
     * The last bound object, compared by reference in `bind` to skip rebinding the same section.
     */
    public GameCenterData data;

    public GameCenterSingleRotationChartHolder(View itemView, IGameSwitchListener listener) {
        super(itemView, listener);
        Context context = itemView.getContext();
        splitView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_split_space"));
        pictureView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_picture"));
    }

    public static GameCenterSingleRotationChartHolder createHolder(Context context, ViewGroup parent, IGameSwitchListener listener) {
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_gamecenter_item_single_pic"), parent, false);
        return new GameCenterSingleRotationChartHolder(view, listener);
    }

    @Override
    public void bind(GameCenterData data, int pos) {
        // This is a reference check, so rebinding the identical object does not reload the image
        // or replace the click listener, even if that object's contents have changed.
        if (this.data == data) {
            return;
        }
        this.data = data;
        final Context context = itemView.getContext();
        // `extendInfo` is inherited and may be null; when present, it is tagged with this
        // section's id and compact value before the jump uses it.
        if (this.extendInfo != null) {
            extendInfo.setCompact_id(data.getId());
            extendInfo.setCompact(data.getCompact());
        }
        // Unlike the other holders, the divider is hidden at every position.
        splitView.setVisibility(View.GONE);
        // Only the first game is shown. With an empty list the picture and click listener are
        // cleared.
        if (data != null && data.getGameList() != null && data.getGameList().size() > 0) {
            final GameCenterData_Game game = data.getGameList().get(0);
            // `leto_mgc_game_default_pic_big` is passed as the default picture for
            // `GlideUtil.loadOrigin`.
            GlideUtil.loadOrigin(context, game.getPic(), pictureView, MResource.getIdByName(context, "R.drawable.leto_mgc_game_default_pic_big"));
            pictureView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
                @Override
                public boolean onClicked() {
                    if (switchListener != null) {
                        // Position is always 0 because only the first game of the list is shown
                        // and clickable.
                        extendInfo.setPosition(0);
                        switchListener.onJump(game, extendInfo);
                    }
                    return true;
                }
            });
        } else {
            pictureView.setImageDrawable(null);
            pictureView.setOnClickListener(null);
        }
    }
}
