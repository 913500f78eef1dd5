package com.valretix.core.strategy.driver.clock;

/**
 * Told when the splash clock's alarm goes off: 2 config timeout, 4 load timeout, 8 show timeout.
 */
public interface IClockGuard {
    void onAlarm(int alarmEvent);
}
