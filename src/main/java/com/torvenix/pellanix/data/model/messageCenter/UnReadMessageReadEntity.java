package com.torvenix.pellanix.data.model.messageCenter;

import com.pellanix.basecommonlib.entity.Message;

/**
 * Reply of the unread-message and read-all calls; requestSuccess is set at construction so a failed
 * request can be built without content.
 */
public class UnReadMessageReadEntity extends Message {

    private boolean requestSuccess;

    public UnReadMessageReadEntity(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public boolean isRequestSuccess() {
        return requestSuccess;
    }

    public void setRequestSuccess(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }
}
