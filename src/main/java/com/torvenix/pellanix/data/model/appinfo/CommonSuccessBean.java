package com.torvenix.pellanix.data.model.appinfo;

import java.io.Serializable;

/**
 * The reply of a user report or reward (userReport, userReward); its callers are not in the build yet.
 */
public class CommonSuccessBean implements Serializable {
}
