/*
 * Binds one game to a gallery card. The constructor looks up the card's views by resource name
 * and, on API 21 and later, rounds the corners of the outline view. bind fills in the cover, the
 * bordered circular icon, the name and the play count, then configures the play button with the
 * game, listener, style, position and the holder's extend info. A tap on the cover is forwarded to
 * that button, so the cover and the button start the game through the same handler.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.view.PlayNowButton;
import com.galrenex.leto.game.base.utils.ColorUtil;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.widget.ClickGuard;

public class GalleryHolder extends CommonViewHolder<GameCenterData_Game> {
    public ImageView icon;
    public PlayNowButton openBtn;
    public ImageView cover;
    public TextView nameView;
    public TextView descView;
    public View outline;
    /**
     * Style code given at construction and passed unchanged to the play button on every bind.
     */
    public int style;

    public GalleryHolder(View itemView, int style, IGameSwitchListener listener) {
        super(itemView, listener);
        this.style = style;
        switchListener = listener;
        final Context context = itemView.getContext();
        // Each id is resolved at runtime from its resource name through MResource, so renaming an
        // id in the layout means changing the string here as well.
        icon = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_icon"));
        openBtn = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_open_btn"));
        cover = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_cover"));
        nameView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_name"));
        descView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_desc"));
        outline = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_outline"));
        // Clipping to a rounded outline is applied from API 21, so only older devices show square
        // corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            outline.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The outline is rebuilt from the view's current width and height each time it
                    // is queried, so it follows layout changes. The 5 dp corner radius is
                    // converted to pixels for the device density.
                    Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
                    outline.setRoundRect(rect, DensityUtil.dip2px(context, 5));
                }
            });
            // Without this flag the outline only shapes the shadow; with it, the view's drawing is
            // clipped to the rounded rectangle.
            outline.setClipToOutline(true);
        }
    }

    public static GalleryHolder create(Context context, ViewGroup parent, int style, IGameSwitchListener listener) {
        // The layout is inflated against parent with attachToRoot false, so the root gets layout
        // params suited to that parent while attaching it is left to the caller.
        final View layout = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_list_item_gallery"), parent, false);
        return new GalleryHolder(layout, style,listener);
    }

    @Override
    public void bind(GameCenterData_Game data, int position) {
        final Context context = itemView.getContext();
        GlideUtil.loadRoundedCorner(context, data.getPic(), cover, 5, MResource.getIdByName(context, "R.drawable.leto_mgc_game_default_pic"));
        GlideUtil.loadCircleWithBorder(context, data.getIcon(), icon,1,
                ColorUtil.parseColor("#FFFFFF"));
        nameView.setText(data.getName());
        // The play count is shown as the raw value followed by a localized suffix string from
        // resources.
        descView.setText(data.getPlay_num() + context.getString(MResource.getIdByName(context, "R.string.leto_w_play_num")));
        openBtn.setGameBean(data);
        openBtn.setGameSwitchListener(switchListener);
        openBtn.setStyle(style);
        openBtn.setPosition(position);
        // The button is reconfigured on every bind, so it always carries this call's game,
        // position and extend info.
        openBtn.setGameExtendInfo(this.extendInfo);

        cover.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // Cover taps reuse the play button's own click handling instead of repeating the
                // launch logic.
                openBtn.callOnClick();
                return true;
            }
        });
    }
}
