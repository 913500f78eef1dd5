/*
 * Shows a footer row whose only content is a text label set from the bound string.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrenex.leto.game.base.utils.MResource;

public class GameCenterFooterHolder extends CommonViewHolder<String> {
    
    public TextView label;

    public GameCenterFooterHolder(View itemView) {
        super(itemView, null);
        Context context = itemView.getContext();
        label = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_label"));
    }

    /**
     * Inflated without attaching, so the parent supplies only layout parameters.
     */
    public static GameCenterFooterHolder create(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_gamecenter_footer"), parent, false);
        return new GameCenterFooterHolder(view);
    }

    /**
     * Sets the text on every bind, with no early return for an unchanged value, unlike the
     * category holders.
     */
    @Override
    public void bind(String text, int position) {
         label.setText(text);
    }
}
