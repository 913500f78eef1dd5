package com.galrenex.leto.game.base.mgc.thirdparty;

/** The host app's answer to a ThirdpartyRequest: 0 is success, else an error code and message. */
public class ThirdpartyResult {
    private int errCode;
    private String errMsg;

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
