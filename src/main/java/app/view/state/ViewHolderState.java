/*
 * Plain holder that pairs an item and its view with shown and loaded flags.
 */
package app.view.state;

import android.view.View;

import app.view.common.model.ItemInfo;

public class ViewHolderState {
  public ItemInfo info;
  public View view;
  public boolean isShown;
  public boolean isLoaded;
}
