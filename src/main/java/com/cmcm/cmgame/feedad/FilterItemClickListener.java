/*
 * Closes a DislikeDialog when one of its list items is tapped, then passes the tapped FilterWord
 * to the dialog's select listener if one is set.
 */
package com.cmcm.cmgame.feedad;

import android.view.View;
import android.widget.AdapterView;

import com.bytedance.sdk.openadsdk.FilterWord;

/**
 * 穿山甲广告标签点击回调
 */
public class FilterItemClickListener implements AdapterView.OnItemClickListener {

  private final DislikeDialog dialog;

  public FilterItemClickListener(DislikeDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position
      , long id) {
    dialog.dismiss();
    if (DislikeDialog.getSelectListener(dialog) != null) {
      FilterWord t = null;
      // If the item cannot be fetched or is not a FilterWord, the listener is still called, with
      // null.
      try {
        t = (FilterWord) parent.getAdapter()
            .getItem(position);
      } catch (Throwable e) {
      }
      DislikeDialog.getSelectListener(dialog).onFilterWordSelected(t);
    }
  }
}
