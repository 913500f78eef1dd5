/*
 * Receives AdEvents; each implementation reacts in onArrival to the kinds it handles.
 */
package com.valretix.core.bus;

public interface AdStation
{
    void onArrival(AdEvent event);
}
