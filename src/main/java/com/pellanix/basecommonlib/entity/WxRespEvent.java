/*
 * Event pairing a result string with a WeChat SendAuth.Resp. Both are set by the constructor and
 * can be replaced through setters, and there is no no-argument constructor, so both must be given.
 */
package com.pellanix.basecommonlib.entity;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class WxRespEvent {

    private String result;
    private SendAuth.Resp resp;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public SendAuth.Resp getResp() {
        return resp;
    }

    public void setResp(SendAuth.Resp resp) {
        this.resp = resp;
    }

    public WxRespEvent(String result, SendAuth.Resp resp) {
        this.result = result;
        this.resp = resp;
    }
}
