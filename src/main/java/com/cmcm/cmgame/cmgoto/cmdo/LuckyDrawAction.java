/*
 * Starts LuckyDrawActivity for any URI, putting the source parameter into the intent as the
 * integer extra source.
 */
package com.cmcm.cmgame.cmgoto.cmdo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.cmcm.cmgame.activity.LuckyDrawActivity;
import com.cmcm.cmgame.cmgoto.UriHandler;

/**
 * 幸运抽奖页面
 */
public class LuckyDrawAction implements UriHandler {

  @Override
  public void execute(Context context, Uri uri) {
    String source = uri.getQueryParameter("source");
    int intSource = 0;
    // A missing, empty or non-numeric source leaves 0. For example, source=7 sends 7 and
    // source=seven sends 0.
    try {
      if (!TextUtils.isEmpty(source)) {
        intSource = Integer.parseInt(source);
      }
    } catch (Exception e) {
    }
    Intent intent = new Intent();
    intent.setClass(context, LuckyDrawActivity.class);
    intent.putExtra("source", intSource);
    context.startActivity(intent);
  }

  @Override
  public boolean canHandle(Uri uri) {
    return true;
  }
}
