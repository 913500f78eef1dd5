package com.melvoto.mvp.bean;

import com.pellanix.basecommonlib.entity.Message;

/**
 * The trading module's server envelope: the status (1 is success) and message of every answer,
 * the same as the common {@link Message}.
 */
public class AtMessage extends Message {

    public AtMessage() {
    }

    public AtMessage(int status) {
        super(status);
    }

    public AtMessage(String msg) {
        super(msg);
    }

    public AtMessage(int status, String msg) {
        super(status, msg);
    }
}
