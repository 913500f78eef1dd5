/*
 * Shows the first game of a game-center section as a full-width rounded banner, with an optional
 * total-reward badge. The constructor sizes the banner from the screen width so it keeps a fixed
 * aspect ratio. bind copies the section's games into gameList, loads the first game's picture and
 * wires the banner click to jumpToGame. jumpToGame either shows a toast or passes the game and the
 * inherited extendInfo to the switch listener.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.galrenex.leto.game.base.bean.GameExtendInfo;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.DeviceInfo;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.utils.ToastUtil;
import com.galrenex.leto.game.base.widget.ClickGuard;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门游戏区的游戏显示
 */
public class GameCenterHotRotationChartHolder extends CommonViewHolder<GameCenterData> {

    public ImageView bannerView;
    public FrameLayout awardLayout;
    public Context context;
    public int defaultHeight;
    public GameCenterHotRotationChartHolder(Context context, View itemView, IGameSwitchListener switchListener) {
        super(itemView, switchListener);
        this.context = context;
        defaultHeight = 54;
        // The listener is also kept in this holder's own field, which jumpToGame uses to hand off
        // the jump.
        this.listener = switchListener;
        awardLayout = (FrameLayout) itemView.findViewById(MResource.getIdByName(itemView.getContext(), "R.id.leto_award"));
        bannerView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "R.id.leto_iv_banner_img"));
        awardAmountView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "R.id.leto_award_aount"));
        // The banner spans the screen width less 13dp on each side, and its height keeps a 333:175
        // ratio using integer division; for example a width of 1000px gives a height of
        // 1000*175/333 = 525px.
        int width = DeviceInfo.getWidth(context) - DensityUtil.dip2px(context, 13) * 2;
        int height = width * 175 / 333;
        ViewGroup.LayoutParams layoutParams = bannerView.getLayoutParams();
        // The cast requires the banner's parent in the layout to be a FrameLayout, otherwise it
        // throws ClassCastException.
        FrameLayout.LayoutParams rParams = (FrameLayout.LayoutParams) layoutParams;
        rParams.width = width;
        rParams.height = height;
        bannerView.setLayoutParams(rParams);
    }

    public static GameCenterHotRotationChartHolder create(Context context, ViewGroup parent, IGameSwitchListener switchListener) {
        View itemView = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_gamecenter_item_hot_banner"), parent, false);
        return new GameCenterHotRotationChartHolder(context, itemView, switchListener);
    }


    /**
     * A working copy of the bound section's games, cleared and refilled on each bind; only its
     * first entry is displayed.
     */
    public List<GameCenterData_Game> gameList = new ArrayList<GameCenterData_Game>();
    public TextView awardAmountView;

    public IGameSwitchListener listener;


    /**
     * A classify-10 game with an empty package url only shows a "not yet online" toast. Any other
     * game stores position + 1 in extendInfo, turning the zero-based adapter position into a
     * one-based one, and then calls onJump if a listener was given. A null game does nothing.
     */
    public final void jumpToGame(GameCenterData_Game data, int position) {
        if(null == data) return;

        if (data.getClassify() == 10 && TextUtils.isEmpty(data.getPackageurl())) {
            ToastUtil.s(bannerView.getContext(), "该游戏暂未上线");
        } else {
            extendInfo.setPosition(position +1);
            if(null != listener) {
                listener.onJump(data, extendInfo);
            }
        }
    }
    public GameCenterData currentData;

    @Override
    public void bind(GameCenterData gameCenterData, int position) {
        // Rebinding the same object is skipped by identity, so changes inside it are not picked
        // up.
        if(currentData == gameCenterData) return;
        currentData = gameCenterData;

        // extendInfo is created here if the base class left it null, so jumpToGame can always
        // write to it after a bind.
        if(null == extendInfo) extendInfo = new GameExtendInfo();
        extendInfo.setCompact_id(gameCenterData.getId());
        extendInfo.setCompact(gameCenterData.getCompact());

        gameList.clear();
        if (currentData.getGameList() != null) {
            gameList.addAll(currentData.getGameList());
        }

        if (gameList != null && gameList.size() > 0) {
            GameCenterData_Game first = gameList.get(0);
            GlideUtil.loadRoundedCorner(bannerView.getContext(), first.getPic(), bannerView, 20);
            // The click captures this bind's first game and position, so it opens the game that is
            // currently shown.
            bannerView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
                @Override
                public boolean onClicked() {
                    jumpToGame(first, position);
                    return true;
                }
            });

            if(first.isCpl()) {
                awardLayout.setVisibility(View.VISIBLE);

                // Used when the game has no amount, so a CPL banner always shows some figure.
                String amount = "18888.00";
                if(!TextUtils.isEmpty(first.getAmount())) amount = first.getAmount();
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                stringBuilder.append("总奖").append(amount, new StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The prefix "总奖" is two characters long, so the size span runs from index 2 to
                // amount.length() + 2 and covers exactly the amount; for example "12.50" gets the
                // 12sp size on indexes 2 to 7.
                stringBuilder.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(context, 12)), 2, amount.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                awardAmountView.setText(stringBuilder);
            } else {
                awardLayout.setVisibility(View.GONE);
            }
        } else {
            // With no games, the picture and click handler are cleared so a recycled view does not
            // show or open the previous section's banner.
            bannerView.setImageDrawable(null);
            bannerView.setOnClickListener(null);
            awardLayout.setVisibility(View.GONE);
        }
    }
}
