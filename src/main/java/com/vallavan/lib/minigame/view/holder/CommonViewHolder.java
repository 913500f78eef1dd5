/*
 * Base ViewHolder for list rows. It holds per-row settings that an adapter sets through its
 * setters: three texts, the parent, the fragment, a selection flag, the game switch listener, a
 * long-click listener and extend info. Subclasses fill their views in bind.
 */
package com.vallavan.lib.minigame.view.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.galrenex.leto.game.base.bean.GameExtendInfo;

public abstract class CommonViewHolder<T> extends RecyclerView.ViewHolder {
	public String firstText;
	public String secondText;
	public String thirdText;
	public ViewGroup parent;
	public Fragment fragment;
	public boolean selected = false;
	public IGameSwitchListener switchListener;
	public ExtraViewHolder itemListener;
	/**
	 * Created in the constructor, so it is non-null from the start and setExtendInfo updates this
	 * object instead of replacing it.
	 */
	public GameExtendInfo extendInfo;

	public CommonViewHolder(View itemView, IGameSwitchListener switchListener) {
		super(itemView);
		this.switchListener = switchListener;
		extendInfo = new GameExtendInfo();
	}

	public void setTexts(String firstText, String secondText, String thirdText) {
		this.firstText = firstText;
		this.secondText = secondText;
		this.thirdText = thirdText;
	}

	public void setExtendInfo(GameExtendInfo extendInfo) {
		this.extendInfo.setGameExtendInfo(extendInfo);
	}

	/**
	 * The long-click handler looks up itemListener at click time and returns false, so the long
	 * click is not consumed. The position is captured when this method is called, so it must be
	 * called again on each rebind to stay accurate. A null listener removes the handler.
	 */
	public void setItemListener(ExtraViewHolder listener, final int position) {
		this.itemListener = listener;
		if (listener != null) {
			itemView.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					ExtraViewHolder current = itemListener;
					if (current != null) {
						current.onItemLongClick(position);
					}
					return false;
				}
			});
		} else {
			itemView.setOnLongClickListener(null);
		}
	}

	public void setParent(ViewGroup parent) {
		this.parent = parent;
	}

	public void setFragment(Fragment fragment) {
		this.fragment = fragment;
	}

	public void setSelected2(boolean selected) {
		this.selected = selected;
	}

	public abstract void bind(T item, int position);

	/**
	 * No-op by default, for subclasses that offer a retry.
	 */
	public void onRetry() {

	}
}
