/*
 * Opens PhoneLoginActivity with an integer from value. It only accepts a URI when phone login is
 * enabled in the SDK and the URI carries a non-empty from parameter.
 */
package com.cmcm.cmgame.cmgoto.cmdo;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.cmcm.cmgame.activity.PhoneLoginActivity;
import com.cmcm.cmgame.cmgoto.UriHandler;
import com.cmcm.cmgame.utils.SdkUtils;

/**
 * PhoneLoginActivity 页面
 */
public class LoginAction implements UriHandler {

  @Override
  public void execute(Context context, Uri uri) {
    String sFrom = uri.getQueryParameter("from");
    int from = parseFrom(sFrom);
    PhoneLoginActivity.start(context, from);
  }

  /**
   * Returns 0 for null or non-numeric input. For example, from=2 yields 2 and from=x yields 0.
   */
  private int parseFrom (String sFrom) {
    int intFrom = 0;
    if (sFrom != null) {
      try {
        intFrom = Integer.parseInt(sFrom);
      } catch (Exception e) {
      }
    }
    return intFrom;
  }

  @Override
  public boolean canHandle(Uri uri) {
    // The SDK switch is checked first, so while phone login is disabled every URI is refused,
    // whatever its parameters.
    if (!SdkUtils.isPhoneLoginEnabled()) {
      return false;
    }
    String from = uri.getQueryParameter("from");
    if (TextUtils.isEmpty(from)) {
      return false;
    }
    return true;
  }
}
