package com.torvenix.forum.utils;

/**
 * Constants of the forum's replies.
 */
public class ConstantUtils {
    /** The state of a successful reply. */
    public static final String state = "1";
}
