/*
 * Receiver that, when a non-empty gameKillPkg extra arrives, stops that package for user 0 inside
 * the sandbox and then ends the current process.
 */
package talrevo.haiwai.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import talrevo.haiwai.sandbox.BlackBoxCore;

public class KillSelfBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String pkg = intent.getStringExtra("gameKillPkg");
        if (!TextUtils.isEmpty(pkg)) {
            Log.w("janus_test_kill", "即将杀掉和打开的游戏 pkg == " + pkg);
            BlackBoxCore.get().stopPackage(pkg, 0);
        }
        // The exit runs whether or not a package was stopped; killProcess is reached only if
        // System.exit returns.
        System.exit(0);
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
