package com.valretix.platform.core;

/**
 * A platform that follows its host activity: told when the activity pauses, resumes and is
 * destroyed, so it can pause, resume or destroy the ads it shows there.
 */
public interface IUILifecycle {
    void onPause();

    void onResume();

    void onDestroy();
}
