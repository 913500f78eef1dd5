/*
 * Declares an empty public class with no fields or methods in the listener package.
 */
package com.cmcm.cmgame.listener;

public class ListenerBridge {
}
