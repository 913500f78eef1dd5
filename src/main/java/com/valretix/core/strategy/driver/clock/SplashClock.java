package com.valretix.core.strategy.driver.clock;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * One alarm at a time for the splash request: alarmFor(event, seconds) replaces the running one;
 * when it goes off the guard hears the event and isToAlarm stays true until the next alarmFor.
 */
public class SplashClock {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long startTime = SystemClock.elapsedRealtime();
    private IClockGuard guard;
    private int alarmEvent;
    private boolean toAlarm;
    private final Runnable ring = new Runnable() {
        @Override
        public void run() {
            toAlarm = true;
            if (guard != null) {
                guard.onAlarm(alarmEvent);
            }
        }
    };

    public SplashClock(IClockGuard guard) {
        this.guard = guard;
    }

    public void setGuard(IClockGuard guard) {
        this.guard = guard;
    }

    public synchronized void alarmFor(int event, int seconds) {
        handler.removeCallbacks(ring);
        alarmEvent = event;
        toAlarm = false;
        handler.postDelayed(ring, seconds * 1000L);
    }

    public synchronized void cancelAlarm() {
        handler.removeCallbacks(ring);
        alarmEvent = 0;
    }

    public int getAlarmEvent() {
        return alarmEvent;
    }

    public boolean isToAlarm() {
        return toAlarm;
    }

    /** Milliseconds since the request started. */
    public long getConsumeTime() {
        return SystemClock.elapsedRealtime() - startTime;
    }
}
