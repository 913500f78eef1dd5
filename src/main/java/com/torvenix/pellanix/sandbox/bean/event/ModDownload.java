/*
 * Empty class with no fields or methods, so only its type can be used.
 */
package com.torvenix.pellanix.sandbox.bean.event;

public class ModDownload {
}
