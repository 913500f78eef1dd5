package com.torvenix.pellanix.download.bean;

import java.io.Serializable;

/**
 * An image attached to a comment or reply. Nothing reads its fields; it keeps the element type of the list it arrives in.
 */
public class CommentImgs implements Serializable {
}
