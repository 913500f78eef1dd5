/*
 * Holds a notice's read flag with a list of rebate gift code entries, exposed through plain
 * getters and setters.
 */
package com.torvenix.pellanix.data.model.rebate;
import com.torvenix.pellanix.appcenter.data.bean.rebate.RebateGiftCodeBean;

import java.util.List;

public class NoticeRebateBean {
    private boolean readFlag;
    /**
     * Left null until set, so callers must handle a null list as well as an empty one.
     */
    private List<RebateGiftCodeBean> rebatePropsVos;

    public boolean isReadFlag() {
        return readFlag;
    }

    public void setReadFlag(boolean readFlag) {
        this.readFlag = readFlag;
    }

    public List<RebateGiftCodeBean> getRebatePropsVos() {
        return rebatePropsVos;
    }

    public void setRebatePropsVos(List<RebateGiftCodeBean> rebatePropsVos) {
        this.rebatePropsVos = rebatePropsVos;
    }
}
