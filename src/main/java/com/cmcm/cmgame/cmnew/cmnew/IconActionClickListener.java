/*
 * Click handler for the icon action. It passes the uri fixed when showIconAction ran to the
 * holder's openUri, then calls reportClick.
 */
package com.cmcm.cmgame.cmnew.cmnew;

import android.net.Uri;
import android.view.View;

public class IconActionClickListener implements View.OnClickListener {
    public final GroupCardViewHolder holder;
    public final Uri uri;

    public IconActionClickListener(GroupCardViewHolder holder, Uri uri) {
        this.holder = holder;
        this.uri = uri;
    }

    @Override
    public void onClick(View v) {
        holder.openUri(uri);
        holder.reportClick();
    }
}
