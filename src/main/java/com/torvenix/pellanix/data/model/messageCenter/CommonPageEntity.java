package com.torvenix.pellanix.data.model.messageCenter;

import com.pellanix.basecommonlib.entity.Message;

/**
 * Base of the paged message replies: the reply's status and message, read by the presenters before
 * the page content.
 */
public class CommonPageEntity extends Message {
}
