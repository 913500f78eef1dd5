/*
 * Binds only a game's name into nameText. Its protected constructor passes null for both the item
 * view and the listener to the base class.
 */
package com.vallavan.lib.minigame.view.holder;

import android.widget.TextView;

import com.vallavan.lib.minigame.bean.GameCenterData_Game;

public class MiniAppCategorySubHolder extends CommonViewHolder<GameCenterData_Game> {
    public TextView nameText;

    protected MiniAppCategorySubHolder() {
        super(null, null);
    }

    @Override
    public void bind(GameCenterData_Game bean, int position) {
        itemView.getContext();

        nameText.setText(bean.getName());
    }
}
