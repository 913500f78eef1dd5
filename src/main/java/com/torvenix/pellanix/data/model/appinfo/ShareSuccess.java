package com.torvenix.pellanix.data.model.appinfo;

import com.pellanix.basecommonlib.entity.Message;

/**
 * The reply to a shared or upgraded app: the status and message, and in its content the id the
 * shared app got.
 */
public class ShareSuccess extends Message {

    private Content content;

    public int getAppId() {
        return content == null ? 0 : content.appId;
    }

    private static class Content {
        private int appId;
    }
}
