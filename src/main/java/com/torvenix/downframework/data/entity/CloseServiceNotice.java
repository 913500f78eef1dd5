package com.torvenix.downframework.data.entity;

/**
 * Sticky event: no download is running any more, so the download service may leave the foreground.
 */
public class CloseServiceNotice {
}
