/*
 * When the card's right-hand text is tapped, opens the captured Uri through the card holder, then
 * sends the card's action-21 report.
 */
package com.cmcm.cmgame.cube.cardgame;

import android.net.Uri;
import android.view.View;

public class TextUriClickListener implements View.OnClickListener {
    public final CardGameViewHolder holder;
    public final Uri uri;

    public TextUriClickListener(CardGameViewHolder holder, Uri uri) {
        this.holder = holder;
        this.uri = uri;
    }

    @Override
    public void onClick(View view) {
        CardGameViewHolder.openUri(holder, uri);
        CardGameViewHolder.reportCardShow(holder);
    }
}
