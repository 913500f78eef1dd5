/*
 * Shows one picture of a graphic verification code and lets the user toggle it. onBind loads the
 * image with a placeholder, then sets the check icon from the item's selected flag. A click
 * listener flips that flag on the bound item and redraws the icon, so selection lives in
 * GraphicCodeSelectItem rather than in the view.
 */
package com.galrenex.leto.game.base.mgc.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galrenex.leto.game.base.R;
import com.galrenex.leto.game.base.mgc.bean.GraphicCodeSelectItem;
import com.galrenex.leto.game.base.utils.GlideUtil;

public class GraphicCodeHolder extends CommonViewHolder<GraphicCodeSelectItem> {
    public ImageView picView;
    public ImageView selectView;

    public GraphicCodeHolder(View itemView) {
        super(itemView);
        Context context = itemView.getContext();
        picView = itemView.findViewById(R.id.leto_pic);
        selectView=itemView.findViewById(R.id.leto_select_view);
    }

    public static GraphicCodeHolder create(Context parent, ViewGroup parentView) {
        // Unlike the other holders, this uses R ids directly and inflates against parentView with
        // attachToRoot false, so the XML layout params apply.
        View itemView = LayoutInflater.from(parent).inflate(R.layout.leto_mgc_graph_code_item, parentView, false);
        return new GraphicCodeHolder(itemView);
    }

    @Override
    public void onBind(final GraphicCodeSelectItem item, int position) {
        GlideUtil.load(picView.getContext(),item.getPicUrl() , picView,R.drawable.leto_tm_graph_default);
        if(item.isSelected()){
            selectView.setImageResource(R.drawable.leto_graph_code_selected);
        }else{
            selectView.setImageResource(R.drawable.leto_graph_code_unselect);
        }
        // A new listener replaces the old one on every bind, so a recycled row toggles only the
        // item it currently shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    item.setSelected(!item.isSelected());
                if(item.isSelected()){
                    selectView.setImageResource(R.drawable.leto_graph_code_selected);
                }else{
                    selectView.setImageResource(R.drawable.leto_graph_code_unselect);
                }
            }
        });
        itemView.setTag(position);
    }
}
