package com.torvenix.pellanix.download.bean;

import java.io.Serializable;

/**
 * A video of an app's detail page, as the app list returns it. Nothing reads its fields; it keeps the element type of the list it arrives in.
 */
public class AppDetailVideo implements Serializable {
}
