/*
 * Click handler for the text action. It passes the uri fixed when showTextAction ran to the
 * holder's openUri, then calls reportClick.
 */
package com.cmcm.cmgame.cmnew.cmnew;

import android.net.Uri;
import android.view.View;

public class TextActionClickListener implements View.OnClickListener {
    public final GroupCardViewHolder holder;
    public final Uri uri;

    public TextActionClickListener(GroupCardViewHolder holder, Uri uri) {
        this.holder = holder;
        this.uri = uri;
    }

    @Override
    public void onClick(View v) {
        holder.openUri(uri);
        holder.reportClick();
    }
}
