/*
 * Empty marker type; an instance carries no data, only its class.
 */
package com.torvenix.pellanix.sandbox.bean;

public class CancleGoogleDownEvent {
}
