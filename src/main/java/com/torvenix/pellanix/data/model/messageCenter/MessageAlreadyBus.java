/*
 * An empty class; an instance carries no data beyond its type.
 */
package com.torvenix.pellanix.data.model.messageCenter;

public class MessageAlreadyBus {
}
