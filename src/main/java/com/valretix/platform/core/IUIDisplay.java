package com.valretix.platform.core;

/**
 * A platform that follows its host screen's visibility (resume/pause).
 */
public interface IUIDisplay {
    void onResume();

    void onPause();
}
