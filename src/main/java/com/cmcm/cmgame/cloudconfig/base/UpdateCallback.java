/*
 * Notified after a config request, with its type and whether it succeeded.
 */
package com.cmcm.cmgame.cloudconfig.base;

public interface UpdateCallback {
    boolean onUpdate(int reqType, boolean success);
}
