/*
 * Empty marker class; an instance carries no data, only its type.
 */
package com.torvenix.pellanix.data.eventbus;

public class CancleGoogleDownEvent {
}
