// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: only the members the app calls.
package com.lxj.xpopup.interfaces;

/** Told which entry of a list popup was chosen. */
public interface OnSelectListener {
    void onSelect(int position, String text);
}
