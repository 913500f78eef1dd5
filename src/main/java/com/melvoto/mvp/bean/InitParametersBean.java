/*
 * Holds charge settings as text plus a nested pair of int switches. The minimum amount and
 * proportion are Strings, so callers needing numbers must parse them and handle empty or
 * non-numeric text. switchVo is null until set.
 */
package com.melvoto.mvp.bean;

public class InitParametersBean {

    private String chargeMinAmount;
    private String chargeProportion;
    private SwitchBean switchVo;

    public String getChargeMinAmount() {
        return chargeMinAmount;
    }

    public void setChargeMinAmount(String chargeMinAmount) {
        this.chargeMinAmount = chargeMinAmount;
    }

    public SwitchBean getSwitchVo() {
        return switchVo;
    }

    public void setSwitchVo(SwitchBean switchVo) {
        this.switchVo = switchVo;
    }


    public String getChargeProportion() {
        return chargeProportion;
    }

    public void setChargeProportion(String chargeProportion) {
        this.chargeProportion = chargeProportion;
    }

    /**
     * Two independent int switches. This class gives no fixed meaning to their values, and each
     * defaults to 0 when not set.
     */
    public static class SwitchBean {

        private int insteadOfUpload;
        private int accountRecycle;

        public int getInsteadOfUpload() {
            return insteadOfUpload;
        }

        public void setInsteadOfUpload(int insteadOfUpload) {
            this.insteadOfUpload = insteadOfUpload;
        }

        public int getAccountRecycle() {
            return accountRecycle;
        }

        public void setAccountRecycle(int accountRecycle) {
            this.accountRecycle = accountRecycle;
        }
    }
}
