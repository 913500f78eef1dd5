/*
 * Subclass of the com.igexin SDK PushService that adds no members and keeps all inherited
 * behaviour.
 */
package com.torvenix.pellanix.mvp.ui.service;

import com.igexin.sdk.PushService;

public class BmPushService extends PushService {
}
