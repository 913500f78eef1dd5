package com.torvenix.pellanix.mvp.ui.activity.base;

/**
 * The first-generation detail screens' base activity: the same class as the forum's
 * {@link com.pellanix.forum.ui.base.BaseForumObserverFragmentActivity} (SyvimexActivity with the
 * download progress, error and delete events and btnStatusOrDownLoadStatus), which the mvp screens
 * name in this package.
 */
public abstract class BaseObserverFragmentActivity extends com.pellanix.forum.ui.base.BaseForumObserverFragmentActivity {
}
