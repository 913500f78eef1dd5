package com.valretix.adutil.safe.base;

/**
 * The device's advertising ids from the MSA SDK: OAID, VAID and AAID.
 */
public class APPIDS {
    private String OAID;
    private String VAID;
    private String AAID;

    public String getOAID() { return OAID; }
    public void setOAID(String oaid) { OAID = oaid; }
    public String getVAID() { return VAID; }
    public void setVAID(String vaid) { VAID = vaid; }
    public String getAAID() { return AAID; }
    public void setAAID(String aaid) { AAID = aaid; }
}
