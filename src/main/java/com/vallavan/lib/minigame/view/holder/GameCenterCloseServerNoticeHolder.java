/*
 * Shows a single picture row whose image comes from the section's icon URL, with the divider above
 * it always hidden. Unlike the other holders, it handles a null section by skipping the extend
 * info and the image load.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;

public class GameCenterCloseServerNoticeHolder extends CommonViewHolder<GameCenterData> {

	public View splitSpace;
	public ImageView pictureView;

	public GameCenterData data;

	public GameCenterCloseServerNoticeHolder(View itemView, IGameSwitchListener switchListener) {
		super(itemView, switchListener);
		Context context = itemView.getContext();
		splitSpace = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_split_space"));
		pictureView = (ImageView) itemView.findViewById(MResource.getIdByName(context, "R.id.leto_picture"));
	}

	public static GameCenterCloseServerNoticeHolder create(Context context, ViewGroup parent, IGameSwitchListener switchListener) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View itemView = inflater.inflate(MResource.getIdByName(context, "R.layout.leto_gamecenter_item_single_pic"), parent, false);
		return new GameCenterCloseServerNoticeHolder(itemView, switchListener);
	}

	@Override
	public void bind(GameCenterData data, int position) {
		// Because data starts as null, binding null first returns here; binding null after a real
		// section clears data but leaves the old picture showing, since the load below is skipped.
		if (this.data == data) return;
		this.data = data;
		Context context = itemView.getContext();
        if(extendInfo!=null && data!=null) {
            extendInfo.setCompact_id(data.getId());
            extendInfo.setCompact(data.getCompact());
        }

		// Hidden on every bind, whatever the row's position.
		splitSpace.setVisibility(View.GONE);
		if (data != null) {
			// The large default game picture is shown while the image loads or when it fails.
			GlideUtil.loadOrigin(context, data.getIcon(), pictureView, MResource.getIdByName(context, "R.drawable.leto_mgc_game_default_pic_big"));
		}
	}
}
