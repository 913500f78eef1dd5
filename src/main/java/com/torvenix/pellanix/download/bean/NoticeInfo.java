package com.torvenix.pellanix.download.bean;

import java.io.Serializable;

/**
 * A notice (announcement) of an app, as the app list returns it. Nothing reads its fields; it keeps the element type of the list it arrives in.
 */
public class NoticeInfo implements Serializable {
}
