/*
 * Contract for auto-report bit masks and for mapping events to report codes.
 */
package com.valretix.platform.base;

public interface IReportPlatform {

    int getEventMask(int event);

    int getReportBitMask();

    String getReportEvent(int event);

    boolean supportAutoReport(int event);
}
