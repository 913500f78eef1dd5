/*
 * Forwards each ViewPager page-change callback unchanged to a MagicIndicator so the indicator
 * follows the pager's scrolling and selection; when the indicator is null, every callback does
 * nothing.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import androidx.viewpager.widget.ViewPager
import net.lucode.hackware.magicindicator.MagicIndicator

class CategoryHoriPageThreeColumnProviderInitMagicIndicatorClosure2(private val indicator: MagicIndicator?) : ViewPager.OnPageChangeListener{
    override fun onPageScrollStateChanged(state: Int) {
        indicator?.onPageScrollStateChanged(state)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        indicator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        indicator?.onPageSelected(position)
    }
}
