/*
 * Turns a view click into a callback call that carries a fixed index, so one callback can tell
 * apart many views, each given its own listener and index.
 */
package app.accounttransaction.click;

import android.view.View;

public final class IndexClickListener implements View.OnClickListener {
  public interface OnIndexClickCallback {
    void onItemClick(int index, View view);
  }

  public final OnIndexClickCallback callback;

  public final int index;

  public IndexClickListener(OnIndexClickCallback callback, int index) {
    this.callback = callback;
    this.index = index;
  }

  @Override
  public void onClick(View view) {
    this.callback.onItemClick(this.index, view);
  }
}
