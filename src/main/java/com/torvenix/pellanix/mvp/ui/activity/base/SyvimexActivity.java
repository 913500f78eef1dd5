package com.torvenix.pellanix.mvp.ui.activity.base;

/**
 * The first-generation screens' base activity: the same class as the forum's
 * {@link com.pellanix.forum.ui.base.SyvimexActivity} (layoutId, initView, getClassName, ButterKnife
 * binding, progress dialog, swipe back), which the mvp screens name in this package.
 */
public abstract class SyvimexActivity extends com.pellanix.forum.ui.base.SyvimexActivity {
}
