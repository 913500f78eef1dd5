/*
 * Defines event id constants, a shared static map from auto-report event bits to two-digit report
 * codes, and a bit mask for each instance that says which of those events are still reported
 * automatically.
 */
package com.valretix.platform.base;

import java.util.HashMap;
import java.util.Map;

public abstract class ReportPlatform extends AtomPlatform implements IReportPlatform {

    public static final Map<Integer, String> mReportEvent = new HashMap<>();
    public static int REPORT_SIZE = 8;
    /**
     * Computed once per instance from REPORT_SIZE: (1 << 8) - 1 = 0xFF, so all eight low bits
     * start set.
     */
    public int REPORT_MASK = (1 << REPORT_SIZE) - 1;

    public static final int AD_PRELOAD_FAILED = 0x1001;
    public static final int AD_LOAD_FAILED = 0x1002;
    public static final int AD_SHOW_FAILED = 0x1003;
    public static final int AD_SDK_SHOW = 0x1004;
    public static final int AD_SDK_INIT_FAILED = 0x1005;
    public static final int AD_TICK = 0x1006;
    public static final int AD_CONSUME = 0x1007;
    public static final int AD_RESET_SELF = 0x1008;

    public static final int AD_LENOVO_VIDEO_STATED = 0x2002;
    public static final int AD_UNLOCK = 0x2001;
    public static final int AD_DEBUG_INFO = 0x2003;
    public static final int AD_FLOAT_WINDOW_PLATFORM_INFO = 0x2004;
    public static final int AD_FLOAT_WINDOW_CONFIG_INFO = 0x2006;
    public static final int AD_FLOAT_WINDOW_PLATFORM_EASY_INFO = 0x2005;

    // Auto report event bits, Do NOT change mask value
    public static final int AD_CACHE_START = 0x80;
    /**
     * The auto-report values 0x02, 0x04, 0x08, 0x10, 0x20, 0x40 and 0x80 each take one distinct
     * bit inside 0xFF.
     */
    public static final int AD_CACHE_READY = 0x02;
    public static final int AD_PLAY = 0x04;
    public static final int AD_CLICK = 0x08;
    public static final int AD_CLOSE = AD_CLICK << 1;
    public static final int AD_REWARD = AD_CLOSE << 1;
    public static final int AD_SKIP = AD_REWARD << 1;

    static {
        // event -> report event code
        mReportEvent.put(AD_CACHE_READY, "04");
        mReportEvent.put(AD_PLAY, "05");
        mReportEvent.put(AD_CLICK, "06");
        mReportEvent.put(AD_CLOSE, "07");
        mReportEvent.put(AD_REWARD, "08");
        mReportEvent.put(AD_CACHE_START, "03");
        // AD_SDK_SHOW (0x1004) also has a code, even though it is not a single bit inside the
        // mask.
        mReportEvent.put(AD_SDK_SHOW, "14");
        mReportEvent.put(AD_SKIP, "16");
    }

    public void cancelAutoReport(int event) {
        // Clears the event's bits; for example, cancelling AD_CLICK turns 0xFF into 0xF7. The
        // change affects only this instance.
        REPORT_MASK &= ~event;
    }

    @Override
    public int getEventMask(int event) {
        // Ignores the event argument and returns the whole mask.
        return REPORT_MASK;
    }

    public int getReportBitMask() {
        return REPORT_MASK;
    }


    public String getReportEvent(int event) {
        // Returns null for any event without an entry in the map.
        return mReportEvent.get(event);
    }

    public boolean supportAutoReport(int event) {
        // True only if every bit of the event is still in the mask. For example, after cancelling
        // AD_CLICK the mask is 0xF7, and ~0xF7 & 0x08 = 0x08 gives false. AD_SDK_SHOW always gives
        // false, because its bit 0x1000 lies outside the mask.
        return (~REPORT_MASK & event) == 0;
    }

}
