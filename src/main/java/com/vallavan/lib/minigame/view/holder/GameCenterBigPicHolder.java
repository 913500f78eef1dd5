/*
 * Renders one game-center section as a titled large-picture card built from the first game in the
 * section's list, looking up every view id by name through MResource. bind returns at once if the
 * same section object is bound again. Otherwise it copies the section's id and compact value into
 * the extend info, shows the title with an asynchronously loaded icon, and toggles the coin bar
 * from the global SharedData.isCoinCenter flag. It then fills the name, play count, icon and
 * rounded picture from that first game and configures the play button. The icon and the picture
 * both forward taps to the play button.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.model.SharedData;
import com.vallavan.lib.minigame.view.PlayNowButton;
import com.galrenex.leto.game.base.listener.IGlideLoadListener;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.widget.ClickGuard;

public class GameCenterBigPicHolder extends CommonViewHolder<GameCenterData> {
    public View splitSpace;
    public TextView titleView;
    public ImageView pictureView;
    public ImageView icon;
    public TextView nameView;
    public TextView playNumView;
    public PlayNowButton openButton;
    public View titleCoinBar;
    public TextView coinView;
    public ImageView coinIconView;
    /**
     * Last bound section. It is compared by reference to skip identical rebinds and to discard
     * title icons that arrive after the holder has moved on.
     */
    public GameCenterData data;

    public GameCenterBigPicHolder(View itemView, IGameSwitchListener listener) {
        super(itemView, listener);

        final Context context = itemView.getContext();
        // Ids are resolved from resource names at runtime, so each string must match an id in the
        // inflated layout.
        splitSpace = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_split_space"));
        titleView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_title"));
        pictureView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_picture"));
        icon = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_icon"));
        nameView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_name"));
        playNumView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_play_num"));
        openButton = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_open_btn"));
        titleCoinBar = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_title_coin_bar"));
        coinView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_coin"));
        coinIconView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_coin_icon"));
    }

    public static GameCenterBigPicHolder create(final Context context, ViewGroup parent, IGameSwitchListener listener) {
        final View layout = LayoutInflater.from(context).inflate(
                MResource.getIdByName(context, "R.layout.leto_gamecenter_item_big_pic"), parent, false);
        return new GameCenterBigPicHolder(layout, listener);
    }

    @Override
    public void bind(GameCenterData data, int position) {
        // Only reference equality is tested, so rebinding the same instance at a different
        // position does not update the spacer or the button's position.
        if (this.data == data) {
            return;
        }

        this.data = data;
        final Context context = itemView.getContext();
        // The section's id and compact value are written into the extend info before it is handed
        // to the play button, so the button sees this section's values.
        if (extendInfo != null) {
            extendInfo.setCompact_id(data.getId());
            extendInfo.setCompact(data.getCompact());
        }
        // The first row has no spacer above it; every later row shows one.
        splitSpace.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        // With a null section or no games, only the spacer is updated and the remaining views keep
        // their previous contents.
        if (data != null && data.getGameList().size() > 0) {
            GameCenterData_Game game = data.getGameList().get(0);
            titleView.setText(data.getName());
            if (TextUtils.isEmpty(data.getIcon())) {
                // Clears a title icon left over from a section previously bound to this view.
                titleView.setCompoundDrawables(null,null,null,null);
            } else {
                GlideUtil.loadImageResource(context, data.getIcon(), new IGlideLoadListener() {
                    @Override
                    public void onResourceReady(Drawable drawable) {
                        // data here is the bind argument captured by the callback; a mismatch
                        // means the holder was rebound before the image arrived, so the result is
                        // dropped.
                        if (GameCenterBigPicHolder.this.data != data) {
                            return;
                        }
                        // Compound drawables need explicit bounds to be drawn, so the icon is set
                        // to 19 dp square, converted to pixels.
                        drawable.setBounds(0,0,DensityUtil.dip2px(context, 19),DensityUtil.dip2px(context, 19));
                        titleView.setCompoundDrawables(drawable, null, null, null);
                    }
                });
            }
            // The coin bar appears only while the global coin-center flag is on at the moment of
            // binding.
            titleCoinBar.setVisibility(SharedData.isCoinCenter ? View.VISIBLE : View.GONE);

            if (SharedData.isCoinCenter) {
                // The local coin image depends on whether the section is marked high-coin. It is
                // used directly when no remote coin icon is given, and is passed along with the
                // remote load otherwise.
                int iconResId = MResource.getIdByName(context, data.isHighCoin() ? "R.drawable.leto_mgc_coin_high" : "R.drawable.leto_mgc_coin");
                if (!TextUtils.isEmpty(data.getCoins_icon())) {
                    GlideUtil.load(context, data.getCoins_icon(), coinIconView, iconResId);
                } else {
                    coinIconView.setImageResource(iconResId);
                }
                // The coins are shown as a signed count; for example, 5 becomes +5.
                coinView.setText(String.format("+%d", data.getCoins()));
            }
            nameView.setText(game.getName());
            playNumView.setText(game.getPlay_num() + context.getString(MResource.getIdByName(context, "R.string.leto_w_play_num")));
            openButton.setGameBean(game);
            openButton.setGameSwitchListener(switchListener);
            // The button takes its style from the section's compact value.
            openButton.setStyle(data.getCompact());
            openButton.setPosition(position);
            openButton.setGameExtendInfo(this.extendInfo);
            GlideUtil.loadCircle(context, game.getIcon(), icon);
            icon.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
                @Override
                public boolean onClicked() {
                    openButton.callOnClick();
                    return true;
                }
            });
            // The picture is rounded with radius 5 and is given the default game picture resource
            // id.
            GlideUtil.loadRoundedCorner(context, game.getPic(), pictureView, 5,
                    MResource.getIdByName(context, "R.drawable.leto_mgc_game_default_pic"));
            // Taps on the picture are routed through the play button, matching the icon.
            pictureView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
                @Override
                public boolean onClicked() {
                    openButton.callOnClick();
                    return true;
                }
            });
        }
    }
}
