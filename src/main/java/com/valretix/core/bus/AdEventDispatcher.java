/*
 * Declares a single method that takes an AdEvent for dispatch.
 */
package com.valretix.core.bus;

public interface AdEventDispatcher
{
	public void dispatchEvent(AdEvent event);
}
