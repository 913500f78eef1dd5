/*
 * Empty event type with no fields; receivers can only match on its class.
 */
package com.torvenix.pellanix.basecommons.eventbus.app

class GotoMainEvent
