/*
 * Routes a URI to CubeActivity. canHandle accepts it only when both the scene and title query
 * parameters are non-empty, and execute passes those two values to CubeActivity.start.
 */
package com.cmcm.cmgame.cmgoto.cmdo;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.cmcm.cmgame.activity.CubeActivity;
import com.cmcm.cmgame.cmgoto.UriHandler;

/**
 * Cube 页面，需要 scene 和 title 参数
 */
public class CubeAction implements UriHandler {

  @Override
  public void execute(Context context, Uri uri) {
    // execute does not check the parameters itself, so a URI that canHandle would reject still
    // opens the page, with null or empty values.
    CubeActivity.start(context, uri.getQueryParameter("scene"),
        uri.getQueryParameter("title"));
  }

  @Override
  public boolean canHandle(Uri uri) {
    String scene = uri.getQueryParameter("scene");
    if (TextUtils.isEmpty(scene)) {
      return false;
    }
    String title = uri.getQueryParameter("title");
    if (TextUtils.isEmpty(title)) {
      return false;
    }
    return true;
  }
}
