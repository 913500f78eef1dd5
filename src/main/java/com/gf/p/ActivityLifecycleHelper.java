/*
 * Tracks how long the app stays in the foreground and keeps a running total in a ".bm_online" file
 * through OldSandboxUtils. Activity resume and pause calls go to setAppOnForeground, which records
 * the requested state and schedules a main-thread check 500 ms later, so a pause quickly followed
 * by another activity's resume cancels out. When the check sees a real change, it either reloads
 * the stored total and opens a period by stamping mStartTime in seconds, or closes the period,
 * adds its length and calls saveTotal. killProcessApp closes an open period the same way.
 */
package com.gf.p;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.gf.p.bean.GameOnlineBean;
import com.torvenix.pellanix.sandbox.utils.OldSandboxUtils;

import java.util.Random;

import org.json.JSONObject;

public class ActivityLifecycleHelper implements Application.ActivityLifecycleCallbacks {

    /**
     * Shared instance, created lazily by getInstance; nothing here resets it.
     */
    public static ActivityLifecycleHelper activityLifecycleHelper;
    /**
     * Process id followed by five random characters, set once per instance and written with every
     * save; for example, pid 4321 with "a9k0z" gives "4321a9k0z".
     */
    public String identification;
    /**
     * Application context taken on each resume; it stays null until the first activity resumes,
     * and both the check task and saveTotal hand it to the file reads and writes.
     */
    public Context context;
    public boolean mIsAppRunningB = false;
    public boolean mIsAppOnForegroundB;//当前app是否在前台
    public boolean mLastAppOnForeground = false;//上一次更新时候的是在前台标志
    public Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Start of the open foreground period in epoch seconds; zero means no period is open, which
     * killProcessApp checks.
     */
    public long mStartTime;
    /**
     * Accumulated foreground time in seconds, reloaded from the file on each foreground entry and
     * written back by saveTotal.
     */
    public long totalTime = 0;
    /**
     * Counts foreground entries; it is only logged.
     */
    public int index = 0;

    /**
     * 前后台状态判断任务
     */
    public Runnable appOnForegroundCheckRunnable = new Runnable() {
        @Override
        public void run() {
            Log.w("OnlineTime","onlin:mIsAppOnForegroundB app是否在前台" + mIsAppOnForegroundB);
            Log.w("OnlineTime","onlin:mLastAppOnForeground 上一次app是否在前台" + mLastAppOnForeground);
            {
                // Takes a snapshot of the requested state and acts only when it differs from
                // mLastAppOnForeground, so a pause and resume within 500 ms produce no period
                // boundary.
                final boolean isOnForeground = mIsAppOnForegroundB;
                if (isOnForeground != mLastAppOnForeground) {
                    if (isOnForeground) {
                        index++;
                        // Reloading here lets a total saved by an earlier process carry on; a
                        // missing, empty or unparseable file leaves the in-memory total unchanged.
                        String bm_online = OldSandboxUtils.readExternal(context, ".bm_online");
                        if(!TextUtils.isEmpty(bm_online)){
                            try {
                                JSONObject jsonObject = new JSONObject(bm_online);
                                if(jsonObject.has("totalTime")){
                                    long totalTime = jsonObject.getLong("totalTime");
                                    ActivityLifecycleHelper.this.totalTime = totalTime;
                                }
                            }catch (Exception e){

                            }
                        }
                        Log.w("OnlineTime", "onlin----->" + index);
                        // Seconds, not milliseconds, so the subtraction on the pause path gives
                        // whole seconds.
                        mStartTime = System.currentTimeMillis() / 1000;
                    } else {
                        Log.w("OnlineTime","onlin:mStartTime" + mStartTime);
                        long endTime = System.currentTimeMillis() / 1000;
                        Log.w("OnlineTime", "onlin:endTime" + endTime);
                        // Example: a start of 1000 and an end of 1090 give 90 seconds, which are
                        // added to the total.
                        long onlineTime = endTime - mStartTime;
                        Log.w("OnlineTime", "onlin:onlinTime" + onlineTime);
                        totalTime = totalTime + onlineTime;
                        // Zero closes the period, so killProcessApp skips it instead of counting
                        // it a second time.
                        mStartTime = 0;
                        Log.w("OnlineTime", "onlin:onlinTime" + totalTime);
                        saveTotal();
                        Log.w("OnlineTime", "onlin:totalTime" + totalTime);
                    }
                    // Updated only after handling, so the next check compares against the state
                    // that was just acted on.
                    mLastAppOnForeground = mIsAppOnForegroundB;
                }
            }
        }
    };

    /**
     * Rebuilds the record from the fields already stored plus the current totalTime and
     * identification. If the file is absent or empty, nothing is written, so a save needs an
     * existing record. appBit "32" and status "1" go into every write, and any JSON error drops
     * the save silently.
     */
    private void saveTotal(){
        String gameInfoJson = OldSandboxUtils.readExternal(context, ".bm_online");
        if(TextUtils.isEmpty(gameInfoJson)){
            return ;
        }
        try {
            JSONObject jsonObject = new JSONObject(gameInfoJson);
            GameOnlineBean gameOnlineBean = new GameOnlineBean();
            gameOnlineBean.appBit = "32";
            if(jsonObject.has("appId"))
                gameOnlineBean.appId = jsonObject.getString("appId");
            if(jsonObject.has("packageName"))
                gameOnlineBean.packageName = jsonObject.getString("packageName");
            if(jsonObject.has("appName"))
                gameOnlineBean.appName = jsonObject.getString("appName");
            if(jsonObject.has("userId"))
                gameOnlineBean.userId = jsonObject.getLong("userId");
            gameOnlineBean.totalTime = totalTime;
            gameOnlineBean.identification = identification;

            JSONObject saveJsonObject = new JSONObject();
            saveJsonObject.put("totalTime",gameOnlineBean.totalTime);
            saveJsonObject.put("identification",gameOnlineBean.identification);
            saveJsonObject.put("packageName",gameOnlineBean.packageName);
            saveJsonObject.put("appId",gameOnlineBean.appId);
            saveJsonObject.put("appName",gameOnlineBean.appName);
            saveJsonObject.put("userId",gameOnlineBean.userId);
            saveJsonObject.put("appBit",gameOnlineBean.appBit);
            saveJsonObject.put("status","1");
            Log.w("OnlineTime","saveTotal:" + saveJsonObject.toString());
            OldSandboxUtils.writeExternal(context, ".bm_online",saveJsonObject.toString());
        }catch (Exception e){

        }
    }

    /**
     * Creates the shared instance on first call and returns the same one afterwards.
     */
    public static ActivityLifecycleHelper getInstance() {
        if (activityLifecycleHelper == null) {
            activityLifecycleHelper = new ActivityLifecycleHelper();
        }
        return activityLifecycleHelper;
    }

    /**
     * Each instance gets its own identification, built from the process id and a random suffix.
     */
    public ActivityLifecycleHelper(){
        String randomString = getRandomString(5);
        identification = android.os.Process.myPid() + randomString;
    }

    /**
     * Picks each character uniformly from the 36 lowercase letters and digits; a length of 0 gives
     * an empty string.
     */
    public String getRandomString(int length){
        String str="abcdefghijklmnopqrstuvwxyz0123456789";
        Random random=new Random();
        StringBuffer sb=new StringBuffer();
        for(int i=0;i<length;i++){
            int number=random.nextInt(36);
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }

    /**
     * A zero start time means no foreground period is open, so there is nothing to add.
     */
    public void killProcessApp(){
        if(mStartTime == 0)
            return ;
        Log.w("OnlineTime", "killProcessApp:" + totalTime);
        // Adds the time since the period opened without waiting for the delayed check, then saves
        // through the same path as a pause.
        long endTime = System.currentTimeMillis() / 1000;
        long onlineTime = endTime - mStartTime;
        totalTime = totalTime + onlineTime;
        saveTotal();
        Log.w("OnlineTime", "killProcessAppEnd:" + totalTime);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The application context, not the activity, is kept, so the stored reference does not tie
        // up the activity.
        context = activity.getApplicationContext();
        setAppOnForeground(true);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // A pause is treated as going to the background; a resume arriving within 500 ms overrides
        // it before the check runs.
        setAppOnForeground(false);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }


    public void setAppOnForeground(boolean isForegroundB) {
        mIsAppOnForegroundB = isForegroundB;
        if (mHandler != null) {
            // Removing before posting keeps at most one pending check, so only the last state set
            // within the 500 ms window is acted on.
            mHandler.removeCallbacks(appOnForegroundCheckRunnable);
             mHandler.postDelayed(appOnForegroundCheckRunnable, 500);
        }
    }
}
