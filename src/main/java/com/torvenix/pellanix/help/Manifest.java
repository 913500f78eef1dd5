/*
 * Holds permission name strings as constants; KW_SDK_BROADCAST joins the application package name
 * with a fixed permission suffix.
 */
package com.torvenix.pellanix.help;

public final class Manifest {

    public static final class permission {
        public static final String help = "getui.permission.GetuiService.com.joke.pellanix.help";
        public static final String KW_SDK_BROADCAST = "com.torvenix.pellanix.help." + "permission.KW_SDK_BROADCAST";
        public static final String status = "mod.game.start.status";

    }
}
