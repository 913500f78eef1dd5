/*
 * Plain mutable holder for a banner slot's item, view, size, margin, load state and visibility. It
 * has no behavior.
 */
package app.view.state;

import android.view.View;

import app.view.common.model.ItemInfo;

public class BannerState {
  public int loadState;
  public boolean isVisible;

  public ItemInfo info;
  public View view;
  public int width;
  public int height;
  public int margin;
}
