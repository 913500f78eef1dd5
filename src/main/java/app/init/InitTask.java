package app.init;

import android.content.Context;

import app.base.module.dev.init.DevInit;
import app.init2.SdkInitializer;

/**
 * The start-up work that waits for the user's consent (the privacy policy on the first start): the
 * SDKs that BmApplication starts on every later start, push among them.
 */
final class InitTask implements Runnable {
    private final Context context;

    InitTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void run() {
        SdkInitializer.INSTANCE.initPush();
        SdkInitializer.INSTANCE.initUmeng();
        SdkInitializer.INSTANCE.initTalkingData();
        SdkInitializer.INSTANCE.initOneKeyLogin();
        SdkInitializer.INSTANCE.initX5();
        SdkInitializer.INSTANCE.initCmGame();
        SdkInitializer.INSTANCE.initMiniSdk();
        DevInit.getInstance().init(context);
    }
}
