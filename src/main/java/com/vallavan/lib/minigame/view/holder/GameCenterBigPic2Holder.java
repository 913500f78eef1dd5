/*
 * Renders one game-center section as a titled card that features only the first game in the
 * section's list. bind skips all work when it is handed the same section object again. Otherwise
 * it writes the section's id and compact value into the shared extend info, sets the title with an
 * optional icon loaded asynchronously, and shows the coin bar only while the app-wide
 * SharedData.isCoinCenter flag is on. It then configures the play button, icon and picture from
 * the first game, and taps on the icon or the picture are forwarded to the play button.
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
import com.vallavan.lib.minigame.R;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.model.SharedData;
import com.vallavan.lib.minigame.view.PlayNowButton;
import com.galrenex.leto.game.base.listener.IGlideLoadListener;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.widget.ClickGuard;

public class GameCenterBigPic2Holder extends CommonViewHolder<GameCenterData> {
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
     * The section currently bound. bind compares it by identity, both to skip repeat binds and to
     * drop icon loads that finish after a rebind.
     */
    public GameCenterData data;

    public GameCenterBigPic2Holder(View itemView, IGameSwitchListener listener) {
        super(itemView, listener);

        Context context = itemView.getContext();

        splitSpace = itemView.findViewById(R.id.leto_split_space);
        titleView = itemView.findViewById(R.id.leto_title);
        pictureView = itemView.findViewById(R.id.leto_picture);
        icon = itemView.findViewById(R.id.leto_icon);
        nameView = itemView.findViewById(R.id.leto_name);
        playNumView = itemView.findViewById(R.id.leto_play_num);
        openButton = itemView.findViewById(R.id.leto_open_btn);

        titleCoinBar = itemView.findViewById(R.id.leto_title_coin_bar);
        coinView = itemView.findViewById(R.id.leto_coin);
        coinIconView = itemView.findViewById(R.id.leto_coin_icon);
    }

    public static GameCenterBigPic2Holder create(Context context, ViewGroup parent, IGameSwitchListener listener) {
        final View layout = LayoutInflater.from(context).inflate(R.layout.leto_gamecenter_item_big_pic_2, parent, false);
        return new GameCenterBigPic2Holder(layout, listener);
    }

    @Override
    public void bind(GameCenterData data, int position) {
        // This is an identity check only. Passing the same instance again, even at another
        // position, leaves the views as they were, so a changed section must arrive as a new
        // object to be redrawn.
        if (this.data == data) {
            return;
        }

        this.data = data;
        final Context context = itemView.getContext();
        // extendInfo is the same object the play button receives below, so the section's id and
        // compact value are stored on it before the button gets it.
        if (extendInfo != null) {
            extendInfo.setCompact_id(data.getId());
            extendInfo.setCompact(data.getCompact());
        }
        // The spacer above the card is hidden only for the first row: position 0 gets no gap, and
        // position 1 and later do.
        splitSpace.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        // A null section or an empty game list leaves every view except the spacer untouched, so
        // it keeps whatever an earlier bind showed.
        if (data != null && data.getGameList().size() > 0) {
            GameCenterData_Game game = data.getGameList().get(0);
            titleView.setText(data.getName());
            if (TextUtils.isEmpty(data.getIcon())) {
                // An empty icon clears any title icon left over from an earlier bind of this
                // reused view.
                titleView.setCompoundDrawables(null,null,null,null);
            } else {
                // The section is captured here so the asynchronous callback can tell whether the
                // holder was rebound to another section while the image was loading.
                final GameCenterData boundData = data;
                GlideUtil.loadImageResource(context, data.getIcon(), new IGlideLoadListener() {
                    @Override
                    public void onResourceReady(Drawable drawable) {
                        // Ignore results for a section this holder no longer shows.
                        if (GameCenterBigPic2Holder.this.data != boundData) {
                            return;
                        }
                        // setCompoundDrawables draws nothing unless the drawable has bounds, so
                        // the icon is first sized to a 19 dp square in pixels.
                        drawable.setBounds(0,0,DensityUtil.dip2px(context, 19),DensityUtil.dip2px(context, 19));
                        titleView.setCompoundDrawables(drawable, null, null, null);
                    }
                });
            }
            // Visibility follows the global flag as read at bind time; changing the flag later
            // does not update cards that are already bound.
            titleCoinBar.setVisibility(SharedData.isCoinCenter ? View.VISIBLE : View.GONE);

            if (SharedData.isCoinCenter) {
                // High-coin sections use a different local coin image. Its id is shown directly
                // when there is no remote coin icon, and is otherwise passed along with the remote
                // load.
                int iconResId = MResource.getIdByName(context, data.isHighCoin() ? "R.drawable.leto_mgc_coin_high" : "R.drawable.leto_mgc_coin");
                if (!TextUtils.isEmpty(data.getCoins_icon())) {
                    GlideUtil.load(context, data.getCoins_icon(), coinIconView, iconResId);
                } else {
                    coinIconView.setImageResource(iconResId);
                }
                // The coin count is shown with a leading plus; for example, 30 coins displays as
                // +30.
                coinView.setText(String.format("+%d", data.getCoins()));
            }
            nameView.setText(game.getName());
            playNumView.setText(game.getPlay_num() + context.getString(MResource.getIdByName(context, "R.string.leto_w_play_num")));
            openButton.setGameBean(game);
            openButton.setGameSwitchListener(switchListener);
            // The button style comes from the section's compact value, not from a constructor
            // argument.
            openButton.setStyle(data.getCompact());
            openButton.setPosition(position);
            openButton.setGameExtendInfo(this.extendInfo);
            // The icon and picture come from the first game, while the title and title icon come
            // from the section.
            GlideUtil.loadCircle(context, game.getIcon(), icon);
            icon.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
                @Override
                public boolean onClicked() {
                    openButton.callOnClick();
                    return true;
                }
            });

            GlideUtil.loadRoundedCorner(context, game.getPic(), pictureView, 5,
                    MResource.getIdByName(context, "R.drawable.leto_mgc_game_default_pic"));
            // Picture taps, like icon taps, run the play button's click handling, so all three
            // targets launch the same game.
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
