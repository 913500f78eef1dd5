package com.vallavan.lib.minigame.view.holder;

/** Told when a game-list item is long-pressed (e.g. to remove it from a list). */
public interface ExtraViewHolder {
    void onItemLongClick(int position);
}
