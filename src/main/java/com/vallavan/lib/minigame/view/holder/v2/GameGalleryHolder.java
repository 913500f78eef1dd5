/*
 * Renders one wide card in a horizontally scrolling gallery, showing a game's picture, circular
 * icon, name, description, category and one-decimal rating. create inflates the layout and sizes
 * the card to a fixed share of the screen width before the holder is built. The constructor wires
 * the card and its play button to open the game, and bind fills the views from the bound game.
 */
package com.vallavan.lib.minigame.view.holder.v2;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.view.holder.CommonViewHolder;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.widget.ClickGuard;

@SuppressWarnings("all")
public class GameGalleryHolder extends CommonViewHolder<GameCenterData_Game> {

    public TextView nameView, starView, categoryView, descView;
    public ImageView picView, iconView;
    public Button playButton;

    public GameCenterData_Game game;

    public static GameGalleryHolder create(Context context, ViewGroup parent, IGameSwitchListener switchListener) {
        View view = LayoutInflater.from(context).inflate(
                MResource.getIdByName(context, "R.layout.leto_list_item_gallery_v2"),
                parent, false);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Each card takes 88.52% of the screen width, for example int(1080 * 0.8852) = 956px on a
        // 1080px screen; it is set here on the inflated params so the holder is built at that
        // width.
        view.getLayoutParams().width = (int) (dm.widthPixels * 0.8852F);

        return new GameGalleryHolder(view, switchListener);
    }

    public GameGalleryHolder(View convertView, final IGameSwitchListener switchListener) {
        super(convertView, switchListener);
        Context context = convertView.getContext();

        nameView = convertView.findViewById(MResource.getIdByName(context, "R.id.name"));
        iconView = convertView.findViewById(MResource.getIdByName(context, "R.id.icon"));
        picView = convertView.findViewById(MResource.getIdByName(context, "R.id.pic"));
        starView = convertView.findViewById(MResource.getIdByName(context, "R.id.star"));
        categoryView = convertView.findViewById(MResource.getIdByName(context, "R.id.category"));
        descView = convertView.findViewById(MResource.getIdByName(context, "R.id.desc"));
        playButton = convertView.findViewById(MResource.getIdByName(context, "R.id.play"));

        // The card and the play button share the same handler, so either opens the last bound game
        // with the holder's extendInfo.
        convertView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                if (switchListener != null) {
                    switchListener.onJump(game, extendInfo);
                }
                return true;
            }
        });

        playButton.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                if (switchListener != null) {
                    switchListener.onJump(game, extendInfo);
                }
                return true;
            }
        });
    }

    @Override
    public void bind(GameCenterData_Game data, int position) {
        // Stored so the click handlers, created once in the constructor, act on whatever game is
        // bound now.
        game = data;

        nameView.setText(data.getName());
        descView.setText(data.getPublicity());
        starView.setText(String.format("%.01f", data.getStar_cnt()));
        categoryView.setText(data.getMarker());

        Context context = itemView.getContext();

        // The picture gets 20-unit rounded corners, and the icon is drawn as a circle with a
        // 3-unit white border.
        GlideUtil.loadRoundedCorner(context, data.getPic(), picView, 20);
        GlideUtil.loadCircleWithBorder(context, data.getIcon(), iconView, 3, Color.WHITE);
    }

}
