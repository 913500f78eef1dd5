/*
 * Shows one category from a GameCenterData's category list as an icon and a label, and opens
 * AllCategoryActivity for it on tap. create inflates the item layout, and the constructor finds
 * the two views by resource name. bind picks the category at the given position, so that position
 * must be a valid index into getCategoryList().
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.minigame.AllCategoryActivity;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.vallavan.lib.minigame.bean.GameCenterData_Category;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.widget.ClickGuard;

public class CategoryHolder extends CommonViewHolder<GameCenterData>
{
    public ImageView iconView;
    public TextView labelView;

    public CategoryHolder(final View view) {
        // No switch listener is passed, because taps here start an activity directly.
        super(view, null);
        final Context context = view.getContext();
        this.iconView = (ImageView) view.findViewById(MResource.getIdByName(context, "R.id.leto_icon"));
        this.labelView = (TextView) view.findViewById(MResource.getIdByName(context, "R.id.leto_label"));
    }
    
    @Override
    public void bind(final GameCenterData data, final int n) {
        final Context context = this.itemView.getContext();
        // The cast assumes the list holds GameCenterData_Category entries, and an index outside
        // the list throws.
        final GameCenterData_Category gameCenterData_Category = (GameCenterData_Category) data.getCategoryList().get(n);
        this.labelView.setText(gameCenterData_Category.getName());
        // Along with the icon URL, a local drawable resource found by name is passed to
        // GlideUtil.load.
        GlideUtil.load(context, gameCenterData_Category.getIcon(), this.iconView, MResource.getIdByName(context, "R.drawable.leto_category_contest"));
        this.itemView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // The whole data object and the index are passed, so the activity receives every
                // category and not only this one.
                AllCategoryActivity.start(context, data, n);
                return true;
            }
        });
    }
    
    public static CategoryHolder create(final Context context, final ViewGroup viewGroup) {
        final View inflate = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_list_item_category"), viewGroup, false);
        return new CategoryHolder(inflate);
    }
}
