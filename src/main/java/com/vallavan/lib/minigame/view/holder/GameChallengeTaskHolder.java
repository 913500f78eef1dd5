/*
 * Binds one challenge-task game into a card with a rounded picture, a circular bordered icon, a
 * name and an award line. The award comes from the shared wallet pool result, looked up by game
 * id. The static factories inflate the card and can override its width and right padding. The
 * constructor sizes the picture so that two cards fit side by side. Clicking the card opens
 * ChallengeTaskDetailActivity for the bound game.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.minigame.ChallengeTaskDetailActivity;
import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.pelnefen.game.cgc.bean.YikeWalletPool;
import com.pelnefen.game.cgc.bean.YikeWalletPoolResultBean;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.leto.game.base.utils.ColorUtil;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.widget.ClickGuard;

public class GameChallengeTaskHolder extends CommonViewHolder<GameCenterData_Game> {
    public TextView nameText;
    public TextView awardText;
    public ImageView pictureImage;
    public ImageView iconImage;
    public View rootView;
    public int style;

    /**
     * Passes 0 for both paddings, so create leaves the inflated width and padding unchanged.
     */
    public static GameChallengeTaskHolder createWithPadding(Context context, ViewGroup parent,
                                                            int layoutId, int style, IGameSwitchListener switchListener) {
        return GameChallengeTaskHolder.create(context, parent, 0, 0, style, switchListener);
    }

    public static GameChallengeTaskHolder create(Context context, ViewGroup parent,
                                                 int paddingStart, int paddingEnd, int style, IGameSwitchListener switchListener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(MResource.getIdByName(context,"R.layout.leto_list_item_game_task_challenge"), parent, false);
        //手动计算宽度
        if (paddingStart > 0) {
            ViewGroup.LayoutParams lps = itemView.getLayoutParams();
            lps.width = BaseAppUtil.getDeviceWidth(context) - DensityUtil.dip2px(context, paddingStart);
            itemView.setLayoutParams(lps);
            int paddingLeft = itemView.getPaddingLeft();
            int paddingRight = DensityUtil.dip2px(context, paddingEnd);
            int paddingTop = itemView.getPaddingTop();
            int paddingBottom = itemView.getPaddingBottom();
            itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
        GameChallengeTaskHolder holder = new GameChallengeTaskHolder(itemView, style, switchListener);
        return holder;
    }

    public GameChallengeTaskHolder(View view, int style, IGameSwitchListener switchListener) {
        super(view, switchListener);
        Context context = view.getContext();
        this.rootView = view;
        this.nameText = (TextView) view.findViewById(MResource.getIdByName(context,"R.id.leto_name"));
        this.pictureImage = (ImageView) view.findViewById(MResource.getIdByName(context,"R.id.leto_picture"));
        this.awardText = (TextView) view.findViewById(MResource.getIdByName(context,"R.id.leto_award"));
        this.iconImage =  (ImageView)view.findViewById(MResource.getIdByName(context,"R.id.leto_icon"));
        this.style = style;
        // Two pictures share a row: the device width minus 12dp on each side and a 7dp gap,
        // halved. Height keeps a 162:79 ratio. At 1080px and density 3 this gives (1080 - 72 - 21)
        // / 2 = 493px wide and 493 * 79 / 162 = 240px high, both truncated by integer division.
        int picWidth = (BaseAppUtil.getDeviceWidth(context) - DensityUtil.dip2px(context, 12) * 2
                - DensityUtil.dip2px(context, 7)) / 2;
        int picHeight = picWidth * 79 / 162;
        ViewGroup.LayoutParams layoutParams = pictureImage.getLayoutParams();
        layoutParams.width = picWidth;
        layoutParams.height = picHeight;
        // The max sizes cap the image at the computed cell size as well as setting its layout
        // params.
        pictureImage.setMaxWidth(picWidth);
        pictureImage.setMaxHeight(picHeight);
    }

    @Override
    public void bind(GameCenterData_Game gameData, int position) {
        Context context = itemView.getContext();
        GlideUtil.loadRoundedCorner(context, gameData.getPic(), pictureImage, 9);
        GlideUtil.loadCircleWithBorder(context, gameData.getIcon(), iconImage, 1, ColorUtil.parseColor("#ffffff"));
        nameText.setText(gameData.getName());
        // Cleared first, so a recycled card shows no stale award when there is no pool result, no
        // pool for this game, or the value cannot be parsed.
        awardText.setText("");
        // The shared result is a static that may still be null when cards bind.
        YikeWalletPoolResultBean resultBean = YikeWalletPoolResultBean.shared;
        if (null != resultBean) {
            YikeWalletPool pool = resultBean.getPoolById(gameData.getGameId());
            if (null != pool) {
                // A null, non-numeric or out-of-int-range pool value throws NumberFormatException;
                // the catch below leaves the award text empty.
                try {
                    // Integer division by 100 truncates, and values of 10000 and up switch to the
                    // ten-thousands unit with one decimal. For example "950000" gives 9500, shown
                    // as "9500", while "1234567" gives 12345, shown as "1.2" with the unit.
                    int money = Integer.parseInt(pool.getAllWalletPool()) / 100;
                    String prefix = context.getString(MResource.getIdByName(context, "R.string.leto_cgc_award_money"));
                    String unit = "";
                    String moneyText = "";
                    if (money < 10000) {
                        moneyText = String.valueOf(money);
                    } else {
                        // String.format uses the default locale here, so the decimal separator
                        // follows the device locale.
                        moneyText = String.format("%.1f", money / 10000.0);
                        unit = context.getString(MResource.getIdByName(context, "R.string.leto_cgc_ten_thousands"));
                    }
                    String suffix = context.getString(MResource.getIdByName(context, "R.string.leto_cgc_dollar"));
                    awardText.setText(String.format("%s%s%s%s", prefix, moneyText, unit, suffix));
                } catch (NumberFormatException e) {
                }
            }
        }
        // Set on every bind and capturing this bind's context and game, so a recycled card opens
        // the game it currently shows.
        rootView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                ChallengeTaskDetailActivity.start(context, gameData);
                return true;
            }
        });
    }
}
