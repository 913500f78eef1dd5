package com.cmcm.cmgame.cube.videogroup;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Rounds a half card's corners: its outline is the card's bounds with the given corner radius.
 */
public class CardOutlineProvider extends ViewOutlineProvider {
    public final CardAdapter.CardViewHolder holder;
    public final int radius;

    public CardOutlineProvider(CardAdapter.CardViewHolder holder, int radius) {
        this.holder = holder;
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
