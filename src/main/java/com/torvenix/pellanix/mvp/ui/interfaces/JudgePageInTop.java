package com.torvenix.pellanix.mvp.ui.interfaces;

public interface JudgePageInTop {
    //判断 ViewPager 中子页面是否处于顶部
    public boolean isLocationTop();
}
