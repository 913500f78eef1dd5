// Stand-in for the Baidu Mobads SDK (com.baidu.mobads), which no registry serves: it loads no network
// ad; a load answers with a placeholder ad and calls the app's listeners in order.
package com.baidu.mobads.component;

public interface INativeVideoListener {
    void onPause();

    void onResume();

    void onError();

    void onCompletion();

    void onRenderingStart();
}
