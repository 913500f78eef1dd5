/*
 * Opens an http or https address from the url query parameter in CommonWebviewActivity, along with
 * an integer source parsed from the source parameter.
 */
package com.cmcm.cmgame.cmgoto.cmdo;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.cmcm.cmgame.activity.CommonWebviewActivity;
import com.cmcm.cmgame.cmgoto.UriHandler;

/**
 * 内嵌H5页面，url 参数为要打开的地址
 */
public class H5Action implements UriHandler {

  /**
   * Returns 0 when source is missing, empty or not an integer. For example, source=3 gives 3 and
   * source=abc gives 0.
   */
  private int parseSource (Uri uri) {
    String source = uri.getQueryParameter("source");
    int intSource = 0;
    try {
      if (!TextUtils.isEmpty(source)) {
        intSource = Integer.parseInt(source);
      }
    } catch (Exception e) {
    }
    return intSource;
  }

  @Override
  public void execute(Context context, Uri uri) {
    // execute repeats the canHandle check, so only http and https URLs reach the webview even if a
    // caller skips canHandle.
    if (!canHandle(uri)) {
      return;
    }
    CommonWebviewActivity
        .start(context, uri.getQueryParameter("url"), parseSource(uri));
  }

  @Override
  public boolean canHandle(Uri uri) {
    // A missing url gives null, which isValidUrl rejects.
    String url = uri.getQueryParameter("url");
    return URLUtil.isValidUrl(url)
        && (URLUtil.isHttpsUrl(url) || URLUtil.isHttpUrl(url));
  }
}
