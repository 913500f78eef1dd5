/*
 * Groups a top-level outTransference flag with a list of plans, each of which carries its own flag
 * of the same name. The getter returns the stored list without copying, and the list is null until
 * set.
 */
package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;
import java.util.List;

public class TransferenceWelfareEntity implements Serializable {

    private boolean outTransference;

    private List<TransferencePlansEntity> transferencePlanWelfare;

    public boolean isOutTransference() {
        return outTransference;
    }

    public void setOutTransference(boolean outTransference) {
        this.outTransference = outTransference;
    }

    public List<TransferencePlansEntity> getTransferencePlanWelfare() {
        return transferencePlanWelfare;
    }

    public void setTransferencePlanWelfare(List<TransferencePlansEntity> transferencePlanWelfare) {
        this.transferencePlanWelfare = transferencePlanWelfare;
    }
}
