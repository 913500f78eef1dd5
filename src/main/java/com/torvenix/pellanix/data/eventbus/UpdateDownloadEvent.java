/*
 * Empty marker class; only the type of the instance signals anything.
 */
package com.torvenix.pellanix.data.eventbus;

public class UpdateDownloadEvent {
}
