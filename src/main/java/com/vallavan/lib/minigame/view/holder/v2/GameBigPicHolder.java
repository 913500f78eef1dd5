/*
 * Shows a large card for the first game in a GameCenterData item: a picture plus a blurred copy,
 * the icon, a numeric rating with five star images, category, rank and download count. The
 * constructor looks up all views, rounds the background, wires the clicks and sizes the picture
 * container from the screen width once. Bind refreshes only the content. Both the row and the play
 * button send the stored game and extendInfo to switchListener.onJump. Title and video subclasses
 * build on this constructor and bind.
 */
package com.vallavan.lib.minigame.view.holder.v2;

import android.content.Context;
import android.graphics.Outline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.view.holder.CommonViewHolder;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.DeviceInfo;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.widget.ClickGuard;

import java.util.List;

public class GameBigPicHolder extends CommonViewHolder<GameCenterData> {
    public ImageView picView;
    public ImageView blurPicView;
    public TextView nameView;
    public FrameLayout picContainer;
    public ImageView iconView;
    public ImageView[] starViews;
    public TextView rateView;
    public TextView categoryView;
    public TextView rankView;
    public TextView downloadView;
    public Button playButton;
    public View bgView;

    /**
     * First game of the last bound item, read by both click listeners at tap time.
     */
    public GameCenterData_Game game;

    public GameBigPicHolder(View itemView, IGameSwitchListener listener) {
        super(itemView, listener);
        Context context = itemView.getContext();
        nameView = itemView.findViewById(MResource.getIdByName(context, "R.id.name"));
        picContainer = itemView.findViewById(MResource.getIdByName(context, "R.id.pic_container"));
        picView = itemView.findViewById(MResource.getIdByName(context, "R.id.pic"));
        rateView = itemView.findViewById(MResource.getIdByName(context, "R.id.rate"));
        blurPicView = itemView.findViewById(MResource.getIdByName(context, "R.id.pic2"));
        iconView = itemView.findViewById(MResource.getIdByName(context, "R.id.icon"));
        starViews = new ImageView[] {
                itemView.findViewById(MResource.getIdByName(context, "R.id.star1")),
                itemView.findViewById(MResource.getIdByName(context, "R.id.star2")),
                itemView.findViewById(MResource.getIdByName(context, "R.id.star3")),
                itemView.findViewById(MResource.getIdByName(context, "R.id.star4")),
                itemView.findViewById(MResource.getIdByName(context, "R.id.star5"))
        };
        rankView = itemView.findViewById(MResource.getIdByName(context, "R.id.rank"));
        categoryView = itemView.findViewById(MResource.getIdByName(context, "R.id.category"));
        downloadView = itemView.findViewById(MResource.getIdByName(context, "R.id.download"));
        playButton = itemView.findViewById(MResource.getIdByName(context, "R.id.play"));
        bgView = itemView.findViewById(MResource.getIdByName(context, "R.id.bg"));
        // Outline is recomputed from the view's current size. Together with setClipToOutline it
        // clips the background to 20dp rounded corners.
        bgView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DensityUtil.dip2px(itemView.getContext(), 20));
            }
        });
        bgView.setClipToOutline(true);
        itemView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // The listener may be null, in which case a tap does nothing.
                if(switchListener != null) {
                    switchListener.onJump(game, extendInfo);
                }
                return true;
            }
        });
        playButton.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                if(switchListener != null) {
                    switchListener.onJump(game, extendInfo);
                }
                return true;
            }
        });
        // Width takes 207/334 of the screen minus 13dp per side; height keeps a 207:329 ratio.
        // Example: 1080px at density 3 gives 13dp = 39, so (1080 - 78) * 207 / 334 = 621 wide and
        // 621 * 329 / 207 = 987 high.
        int componentWidth = ((DeviceInfo.getWidth(context) - DensityUtil.dip2px(context, 13) * 2) * 207 / 334);
        int componentHeight = componentWidth * 329 / 207;
        // The cast requires picContainer's parent in the layout to be a LinearLayout; otherwise it
        // throws ClassCastException.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) picContainer.getLayoutParams();
        lp.height = componentHeight;
        lp.width = componentWidth;
        picContainer.setLayoutParams(lp);
    }

    public static GameBigPicHolder create(Context context, ViewGroup parent, IGameSwitchListener listener) {
        View itemView = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_list_item_big_pic_v2"), parent, false);
        return new GameBigPicHolder(itemView, listener);
    }

    @Override
    public void bind(GameCenterData item, int position) {
        List<GameCenterData_Game> games = item.getGameList();
        // The item must hold at least one game, since get(0) throws on an empty list.
        game = games.get(0);
        // A null first game returns before any view changes, so the views keep the previous item's
        // content while game becomes null.
        if(game == null) return;
        Context context = itemView.getContext();
        nameView.setText(game.getName());
        rateView.setText(String.format("%.01f", game.getStar_cnt()));
        // The rating is halved onto five stars and capped at five. Example: 7.4 → 3.7, so stars
        // 0–2 are full, star 3 is half (0.7 ≥ 0.5) and star 4 is empty. A rating of 10 fills all
        // five stars and skips the partial-star step.
        int maxStarCount = (int)Math.min(starViews.length, game.getStar_cnt() / 2);
        boolean isExistedHalf = game.getStar_cnt() / 2 % 1 >= 0.5f;
        for(int i = 0; i < maxStarCount; i++) {
            starViews[i].setImageResource(MResource.getIdByName(context, "R.mipmap.leto_star_full_yellow_v2"));
        }
        // Starts one past maxStarCount because that slot gets the half-or-empty image just below.
        for(int i = maxStarCount + 1; i < starViews.length; i++) {
            starViews[i].setImageResource(MResource.getIdByName(context, "R.mipmap.leto_star_empty_v2"));
        }
        if(maxStarCount < starViews.length) {
            starViews[maxStarCount].setImageResource(MResource.getIdByName(context, isExistedHalf ? "R.mipmap.leto_star_half_v2" : "R.mipmap.leto_star_empty_v2"));
        }
        categoryView.setText(game.getMarker());
        rankView.setText(game.getRank());
        downloadView.setText(game.getDownloadTimes());
        GlideUtil.loadRoundedCorner(context, game.getIcon(), iconView, 13);
        GlideUtil.loadRoundedCorner(context, game.getPic(), picView, 20, MResource.getIdByName(context, "R.mipmap.leto_big_pic_v2_placeholder"), true, false, true, false);
        // The same picture is loaded twice: sharp into picView and blurred into blurPicView.
        GlideUtil.loadBlur(context, game.getPic(), blurPicView, 20, 4);
    }
}
