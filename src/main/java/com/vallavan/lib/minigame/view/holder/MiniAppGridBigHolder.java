/*
 * Shows one game as a grid cell with a rounded icon and a name, one fifth of the screen wide. The
 * constructor sets up the views, the corner clipping and the width once. bind loads the icon and
 * name and replaces the click listener, so each click uses the bean and position from the latest
 * bind. A click either shows a not-online toast or hands the game to switchListener, together with
 * an extendInfo that carries sourceId and the 1-based position.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Outline;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.galrenex.leto.game.base.bean.GameExtendInfo;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.utils.ToastUtil;
import com.galrenex.leto.game.base.widget.ClickGuard;

public class MiniAppGridBigHolder extends CommonViewHolder<GameCenterData_Game> {
    /**
     * Source id written into the GameExtendInfo this holder creates.
     */
    public int sourceId;
    public ImageView iconView;
    public TextView nameText;

    public MiniAppGridBigHolder(View itemView, int sourceId, IGameSwitchListener listener) {
        super(itemView, listener);
        this.sourceId = sourceId;

        final Context context = itemView.getContext();

        iconView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_icon"));
        nameText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_name"));

        /**API>=21时采用setOutlineProvider实现圆角*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            iconView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The radius is recomputed from 10 dp on every outline request, and the
                    // rectangle follows the view's current size.
                    int y = DensityUtil.dip2px(context, 10);
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), y);
                }
            });
            // Without clipping, the outline would only shape the shadow, and the icon's corners
            // would stay square.
            iconView.setClipToOutline(true);
        }

        int screenWidth;
        // In landscape the device height is used instead of the width. Integer division truncates,
        // so both 1080 and 1082 give 216 px.
        if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            screenWidth = BaseAppUtil.getDeviceHeight(context);
        } else {
            screenWidth = BaseAppUtil.getDeviceWidth(context);
        }
        // getLayoutParams is non-null here because create inflates with a parent, which gives the
        // view params suited to that parent.
        itemView.getLayoutParams().width = screenWidth/5;
    }

    public static MiniAppGridBigHolder create(Context context, ViewGroup parent, int sourceId, IGameSwitchListener listener) {
        View view = LayoutInflater.from(context)
                .inflate(MResource.getIdByName(context, "R.layout.leto_list_item_mini_app_grid_big"), parent, false);
        return new MiniAppGridBigHolder(view, sourceId,listener);
    }

    @Override
    public void bind(final GameCenterData_Game bean, final int position) {
        final Context context = itemView.getContext();
        GlideUtil.load(context,bean.getIcon(),iconView, MResource.getIdByName(context,"R.drawable.leto_mgc_game_default_pic"));
        nameText.setText(bean.getName());
        itemView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // A null or empty package URL shows the not-online toast instead of jumping.
                if (TextUtils.isEmpty(bean.getPackageurl())) {
                    ToastUtil.s(context, MResource.getIdByName(context, "R.string.leto_game_not_online"));
                } else {
                    // extendInfo is reused; its position+1 is set on every click, so a later
                    // rebind to another position reports that position.
                    if(extendInfo == null) {
                        // position+1 makes the reported position 1-based, so the first cell
                        // reports 1.
                        extendInfo = new GameExtendInfo(sourceId,0,position+1,0);
                    }
                    extendInfo.setPosition(position+1);
                    // With no listener, for example when the holder was built with null, the click
                    // only returns true and nothing is opened.
                    if(switchListener != null) {
                        switchListener.onJump(bean, extendInfo);
                    }
                }
                return true;
            }
        });
    }
}
