/*
 * Builds a recommendation card with a large picture, a circular bordered icon, the game name and a
 * play count. The factory can shrink the card against the screen width and set its right padding.
 * The constructor then sizes the picture so that two cards fit across the screen at a fixed 162:79
 * ratio. bind loads both images and the texts, and the click handler either shows a not-online
 * toast or sends the game with a one-based position to the switch listener.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.R;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.leto.game.base.utils.ColorUtil;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.utils.ToastUtil;
import com.galrenex.leto.game.base.widget.ClickGuard;

public class GameRecommendHolder extends CommonViewHolder<GameCenterData_Game> {
    public ImageView pictureView;
    public TextView nameText;
    public TextView playNumText;
    public ImageView iconView;
    public View rootView;
    public int style;

    /**
     * Delegates to the full factory with a default right padding of 10dp.
     */
    public static GameRecommendHolder create(Context context, ViewGroup parent, int width,
                                             int style, IGameSwitchListener switchListener) {
        return create(context, parent, width, 10, style, switchListener);
    }

    public static GameRecommendHolder create(Context context, ViewGroup parent, int width,
                                             int rightMargin, int style, IGameSwitchListener switchListener) {
        // Uses the generated R layout and ids directly rather than looking them up by name.
        View view = LayoutInflater.from(context).inflate(R.layout.leto_list_item_game_recommend, parent, false);
        // As in the day row, a positive width is the number of dp taken off the device width, and
        // rightMargin becomes right padding.
        if (width > 0) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.width = BaseAppUtil.getDeviceWidth(context) - DensityUtil.dip2px(context, width);
            view.setLayoutParams(lp);
            int right = DensityUtil.dip2px(context, rightMargin);
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), right, view.getPaddingBottom());
        }
        return new GameRecommendHolder(view, style, switchListener);
    }

    public GameRecommendHolder(View itemView, int style, IGameSwitchListener switchListener) {
        super(itemView, switchListener);
        Context context = itemView.getContext();
        this.rootView = itemView;
        this.nameText = itemView.findViewById(R.id.leto_name);
        this.pictureView = itemView.findViewById(R.id.leto_picture);
        this.playNumText = itemView.findViewById(R.id.leto_play_num);
        this.iconView = itemView.findViewById(R.id.leto_icon);
        this.style = style;
        // half of the screen width minus 12dp side margins and a 7dp gap, picture ratio 162:79
        int screenTwoSpans = (BaseAppUtil.getDeviceWidth(context) - DensityUtil.dip2px(context, 12.0F) * 2 - DensityUtil.dip2px(context, 7.0F)) / 2;
        // The height keeps the 162:79 ratio with integer division: a 300 px span gives 300 * 79 /
        // 162 = 146 px.
        int iconHeight = screenTwoSpans * 79 / 162;
        // Sets a fixed size and matching maximum bounds, so the image view stays within one span.
        ViewGroup.LayoutParams lp = this.pictureView.getLayoutParams();
        lp.width = screenTwoSpans;
        lp.height = iconHeight;
        this.pictureView.setMaxWidth(screenTwoSpans);
        this.pictureView.setMaxHeight(iconHeight);
    }

    @Override
    public void bind(final GameCenterData_Game data, final int position) {
        Context context = itemView.getContext();
        // The picture is rounded with radius 9, and the icon is drawn as a circle with a 1-wide
        // white border.
        GlideUtil.loadRoundedCorner(context, data.getPic(), this.pictureView, 9);
        GlideUtil.loadCircleWithBorder(context, data.getIcon(), this.iconView, 1, ColorUtil.parseColor("#ffffff"));
        this.nameText.setText(data.getName());
        // The count is followed by the unit for ten thousand people, so a value of 35 is shown as
        // 35万人.
        this.playNumText.setText(String.format("%s万人", data.getPlay_num()));

        this.rootView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // A game with a null or empty package URL only shows the not-online toast.
                if (TextUtils.isEmpty(data.getPackageurl())) {
                    ToastUtil.s(context, MResource.getIdByName(context, "R.string.leto_game_not_online"));
                    return true;
                }
                // This path requires the inherited extendInfo to be set already, because it is
                // updated here and never created; the position sent is one-based.
                if (switchListener != null) {
                    extendInfo.setPosition(position + 1);
                    switchListener.onJump(data, extendInfo);
                }
                return true;
            }
        });
    }
}
