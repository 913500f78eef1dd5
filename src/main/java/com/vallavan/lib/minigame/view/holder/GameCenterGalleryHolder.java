/*
 * Binds one game-center section into a card with a title, an optional coin bar and a
 * sideways-scrolling single row of games. The static create inflates the gallery layout, and the
 * constructor looks up the child views by resource name and installs the layout manager. bind then
 * fills those views from a GameCenterData. It reuses one SingleGameListAdapter, created on the
 * first bind, and remembers the last bound model so that binding the same object again does
 * nothing. The title icon loads asynchronously and is applied only if the holder still shows the
 * model it was requested for.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.SingleGameListAdapter;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.vallavan.lib.minigame.model.SharedData;
import com.pelnefen.game.base.view.recycleview.ScrollRecyclerView;
import com.galrenex.leto.game.base.listener.IGlideLoadListener;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;

//画廊模式
public class GameCenterGalleryHolder extends CommonViewHolder<GameCenterData> {
    public View splitSpace;
    public TextView title;
    public ScrollRecyclerView recyclerView;

    public View titleCoinBar;
    public TextView coinText;
    public ImageView coinIcon;

    public GameCenterData centerData;

    public SingleGameListAdapter adapter;

    /**
     * Background the inflated item had before any bind, kept so a recycled holder can be put back
     * to it after it has shown a section with the special background.
     */
    private final Drawable defaultBackground;


    public GameCenterGalleryHolder(View itemView, IGameSwitchListener switchListener) {
        super(itemView, switchListener);
        Context mContext = itemView.getContext();
        defaultBackground = itemView.getBackground();
        splitSpace = itemView.findViewById(MResource.getIdByName(mContext, "R.id.leto_split_space"));
        title = itemView.findViewById(MResource.getIdByName(mContext, "R.id.leto_title"));
        recyclerView = itemView.findViewById(MResource.getIdByName(mContext, "R.id.leto_list"));

        titleCoinBar = itemView.findViewById(MResource.getIdByName(mContext, "R.id.leto_title_coin_bar"));
        coinText = itemView.findViewById(MResource.getIdByName(mContext, "R.id.leto_coin"));
        coinIcon = itemView.findViewById(MResource.getIdByName(mContext, "R.id.leto_coin_icon"));

        // One span in horizontal orientation puts all games in a single row that scrolls sideways.
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 1, GridLayoutManager.HORIZONTAL, false);

        recyclerView.setLayoutManager(mLayoutManager);
    }


    public static GameCenterGalleryHolder create(Context mContext, ViewGroup parent, IGameSwitchListener switchListener) {
        // Inflated with attachToRoot false so the RecyclerView attaches the item itself.
        View itemView = LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "R.layout.leto_gamecenter_item_gallery"), parent, false);
        return new GameCenterGalleryHolder(itemView, switchListener);
    }

    @Override
    public void bind(GameCenterData model, int position) {
        // Identity check, not equals: a different GameCenterData object with the same contents is
        // rebound in full.
        if (this.centerData == model) {
            return;
        }
        if (this.adapter == null) {
            //游戏列表摆放
            adapter = new SingleGameListAdapter(itemView.getContext(), null, model.getCompact(), switchListener);
            recyclerView.setAdapter(adapter);
        }

        this.centerData = model;

        // extendInfo comes from CommonViewHolder; it is updated in place and handed to the adapter
        // so the games carry this section's id and compact.
        extendInfo.setCompact_id(model.getId());
        extendInfo.setCompact(model.getCompact());

        adapter.setExtendInfo(extendInfo);

        // 高金币分区使用专属背景
        if (model.getCompact() == 11) {
            itemView.setBackgroundResource(MResource.getIdByName(itemView.getContext(), "R.drawable.leto_mgc_high_coin_section_bg"));
        } else {
            // Both branches set a background, so a recycled holder never keeps the previous
            // section's one.
            itemView.setBackground(defaultBackground);
        }

        // A selected holder hides the split space whatever its position.
        if (this.selected) {
            splitSpace.setVisibility(View.GONE);
        } else {
            // 第一项遮罩层不展示
            splitSpace.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        }

        adapter.setGames(model.getGameList());
        adapter.notifyDataSetChanged();

        Context context = itemView.getContext();
        //游戏中心名称
        title.setText(model.getName());
        if (TextUtils.isEmpty(model.getIcon())) {
            title.setCompoundDrawables(null, null, null, null);
        } else {
            //静态资源
            GlideUtil.loadImageResource(context, model.getIcon(), new IGlideLoadListener() {
                @Override
                public void onResourceReady(Drawable drawable) {
                    // The holder may have been rebound while the image loaded; comparing with the
                    // captured model drops a stale icon.
                    if (GameCenterGalleryHolder.this.centerData != model) {
                        return;
                    }
                    // Compound drawables need explicit bounds; 19 dp becomes pixels, e.g. 57 px at
                    // a density of 3.
                    drawable.setBounds(0, 0, DensityUtil.dip2px(context, 19), DensityUtil.dip2px(context, 19));
                    title.setCompoundDrawables(drawable, null, null, null);
                }
            });
        }

        // Visibility follows the global SharedData.isCoinCenter flag, not the model.
        titleCoinBar.setVisibility(SharedData.isCoinCenter ? View.VISIBLE : View.GONE);
        if (SharedData.isCoinCenter) {
            // Fallback coin drawable, chosen by isHighCoin; it is shown directly when the model
            // has no coin icon string, otherwise passed along with that string to GlideUtil.load.
            int iconId = MResource.getIdByName(context, model.isHighCoin() ? "R.drawable.leto_mgc_coin_high" : "R.drawable.leto_mgc_coin");
            if (!TextUtils.isEmpty(model.getCoins_icon())) {
                GlideUtil.load(context, model.getCoins_icon(), coinIcon, iconId);
            } else {
                coinIcon.setImageResource(iconId);
            }
            // Coin count with a plus sign, e.g. 50 shows as "+50".
            coinText.setText(String.format("+%d", model.getCoins()));
        }
    }
}
