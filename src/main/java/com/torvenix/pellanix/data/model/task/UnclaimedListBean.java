package com.torvenix.pellanix.data.model.task;

import java.io.Serializable;

/**
 * One unclaimed reward (unclaimedList); its callers, the unclaimed screens, are not in the build yet.
 */
public class UnclaimedListBean implements Serializable {
}
