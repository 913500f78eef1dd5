/*
 * Carries a cloud file count together with a type tag.
 */
package com.torvenix.pellanix.sandbox.bean.event

class CloudFileCountEvent(var type: Int, val count: Int) {
    companion object {
        const val TAG_UNDER_CHECK = 1
        const val TAG_PUBLISHED = 0
    }
}
