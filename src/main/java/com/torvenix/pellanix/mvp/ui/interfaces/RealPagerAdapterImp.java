/*
 * PagerAdapter base that must also report a real item count through getRealCount.
 */
package com.torvenix.pellanix.mvp.ui.interfaces;

import androidx.viewpager.widget.PagerAdapter;

public abstract class RealPagerAdapterImp extends PagerAdapter {
    public abstract int getRealCount();
}
