/*
 * For any URI, opens CmSearchActivity with source 1 from the activity held by GameView, with the
 * transition animation turned off.
 */
package com.cmcm.cmgame.cmgoto.cmdo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cmcm.cmgame.GameView;
import com.cmcm.cmgame.cmgoto.UriHandler;
import com.cmcm.cmgame.search.CmSearchActivity;

/**
 * 搜索页面
 */
public class SearchAction implements UriHandler {

  @Override
  public void execute(Context context, Uri uri) {
    // When GameView holds no activity the request is dropped, and the passed context is used only
    // to build the intent.
    if (GameView.getActivity() != null) {
      Intent intent = new Intent(context, CmSearchActivity.class);
      intent.putExtra("source", 1);
      GameView.getActivity().startActivity(intent);
      GameView.getActivity().overridePendingTransition(0, 0);
    }
  }

  @Override
  public boolean canHandle(Uri uri) {
    return true;
  }
}
