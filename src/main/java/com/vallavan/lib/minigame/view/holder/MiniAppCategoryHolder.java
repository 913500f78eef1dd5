/*
 * Shows one category row: an icon, a name and a nested grid of games three columns wide. The
 * constructor builds the grid, its divider and an adapter once per holder. bind only updates the
 * icon and the name. It never touches the adapter, so the grid shows whatever data the public
 * adapter field is given.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.SingleGameListAdapter;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.pelnefen.game.base.view.recycleview.Divider;
import com.galrenex.leto.game.base.utils.ColorUtil;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;

public class MiniAppCategoryHolder extends CommonViewHolder<GameCenterData_Game> {
    /**
     * The type passed to create, stored as given; nothing in this class reads it.
     */
    public int viewType;
    public RecyclerView gameList;
    public ImageView iconView;
    public TextView nameText;
    public SingleGameListAdapter adapter;

    public MiniAppCategoryHolder(View itemView,int type, IGameSwitchListener listener) {
        super(itemView, listener);
        this.viewType = type;
        final Context context = itemView.getContext();
        iconView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_category_icon"));
        nameText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_category_name"));

        gameList = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_list"));
        // A GridLayoutManager is a LinearLayoutManager, so the declared type accepts it. The span
        // count of 3 puts the games in rows of three.
        LinearLayoutManager layoutManager = new GridLayoutManager(context,3);
        layoutManager.setReverseLayout(false);
        gameList.setLayoutManager(layoutManager);
        // Built once per holder and added once, so decorations do not pile up when the holder is
        // rebound.
        Divider divider = Divider.builder()
                .color(ColorUtil.parseColor("#F4F5F7"))
                .width(DensityUtil.dip2px(context,1))
                .height(DensityUtil.dip2px(context,10))
                .build();
        gameList.addItemDecoration(divider);
        // The adapter starts with null data. The holder's listener is handed to it as well, and
        // -14 is passed as given.
        adapter = new SingleGameListAdapter(iconView.getContext(), null, -14, listener);
        gameList.setAdapter(adapter);
    }

    public static MiniAppCategoryHolder create(Context context, ViewGroup parent, int type, IGameSwitchListener listener) {
        View view = LayoutInflater.from(context)
                .inflate(MResource.getIdByName(context, "R.layout.leto_list_item_mini_app_category"), parent, false);
        return new MiniAppCategoryHolder(view,type, listener);
    }

    @Override
    public void bind(GameCenterData_Game bean, int position) {
        final Context context = itemView.getContext();
        // Loads the category icon, passing the id of the default game picture, resolved by name,
        // as the last argument.
        GlideUtil.load(context,bean.getIcon(),iconView, MResource.getIdByName(context,"R.drawable.leto_mgc_game_default_pic"));

        nameText.setText(bean.getName());
    }
}
