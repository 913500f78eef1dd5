/*
 * Starts MembershipCenterActivity for any URI, passing page_id and source as the integer extras
 * pageId and source, with 0 for any value that is missing or unparsed.
 */
package com.cmcm.cmgame.cmgoto.cmdo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.cmcm.cmgame.membership.MembershipCenterActivity;
import com.cmcm.cmgame.cmgoto.UriHandler;

/**
 * 会员页面
 */
public class MembershipAction implements UriHandler {

  @Override
  public void execute(Context context, Uri uri) {
    String pageId = uri.getQueryParameter("page_id");
    String source = uri.getQueryParameter("source");
    int intPageId = 0;
    int intSource = 0;
    // Both parses share one try, so a non-numeric page_id also skips the source parse. For
    // example, page_id=x&source=5 sends 0 and 0, while page_id=2&source=5 sends 2 and 5.
    try {
      if (!TextUtils.isEmpty(pageId)) {
        intPageId = Integer.parseInt(pageId);
      }
      if (!TextUtils.isEmpty(source)) {
        intSource = Integer.parseInt(source);
      }
    } catch (Exception e) {
    }
    Intent intent = new Intent();
    intent.setClass(context, MembershipCenterActivity.class);
    intent.putExtra("pageId", intPageId);
    intent.putExtra("source", intSource);
    context.startActivity(intent);
  }

  @Override
  public boolean canHandle(Uri uri) {
    return true;
  }
}
