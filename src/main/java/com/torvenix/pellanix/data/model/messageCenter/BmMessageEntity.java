package com.torvenix.pellanix.data.model.messageCenter;

import java.io.Serializable;

/**
 * One message of a BmMessagePageEntity page; the page hands its list on whole, no caller reads
 * a message's fields.
 */
public class BmMessageEntity implements Serializable {
}
