/*
 * The same click adapter as in the account-transaction package: it stores a callback and a fixed
 * index, and forwards each click with that index and the clicked view.
 */
package app.appcenter.click;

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
