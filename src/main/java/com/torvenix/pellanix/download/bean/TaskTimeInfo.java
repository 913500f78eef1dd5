package com.torvenix.pellanix.download.bean;

import java.io.Serializable;

/**
 * The online-time task of an app's detail page, as the app list returns it. Nothing reads its fields; it keeps the element type of the list it arrives in.
 */
public class TaskTimeInfo implements Serializable {
}
