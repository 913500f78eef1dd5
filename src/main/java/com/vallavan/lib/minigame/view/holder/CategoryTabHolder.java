/*
 * Shows a category's name on a tab label. The constructor passes null to the base class and sets
 * no view, so labelView must be assigned before bind is called.
 */
package com.vallavan.lib.minigame.view.holder;

import android.widget.TextView;

import com.vallavan.lib.minigame.bean.GameCenterData_Category;

public class CategoryTabHolder extends CommonViewHolder<GameCenterData_Category>
{
    public TextView labelView;

    @Override
    public void bind(final GameCenterData_Category gameCenterData_Category, final int n) {
        this.labelView.setText(gameCenterData_Category.getName());
    }

    protected CategoryTabHolder() {
        super(null, null);
    }
}
