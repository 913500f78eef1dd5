/*
 * Recognizes URIs that name both a scene and a view_id. canHandle needs both to be non-empty, and
 * execute takes no action, so a match leads to no page being opened.
 */
package com.cmcm.cmgame.cmgoto.cmdo;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.cmcm.cmgame.cmgoto.UriHandler;

/**
 * 视图区域页面，需要 scene 和 view_id 参数，跳转时不做处理
 */
public class SceneViewAction implements UriHandler {
  @Override
  public boolean canHandle(Uri uri) {
    String scene = uri.getQueryParameter("scene");
    if (TextUtils.isEmpty(scene)) {
      return false;
    }
    String viewId = uri.getQueryParameter("view_id");
    if (TextUtils.isEmpty(viewId)) {
      return false;
    }
    return true;
  }

  @Override
  public void execute(Context context, Uri uri) {
  }
}
