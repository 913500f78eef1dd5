package com.torvenix.pellanix.data.model;

/**
 * Holds a pair of package names, one for the store and one for the Syvimex app; both start null.
 */
public class ApplicationMarketEntity {

    private String storePackageName;
    private String syvimexPackageName;

    public String getStorePackageName() {
        return storePackageName;
    }

    public void setStorePackageName(String storePackageName) {
        this.storePackageName = storePackageName;
    }

    public String getSyvimexPackageName() {
        return syvimexPackageName;
    }

    public void setSyvimexPackageName(String syvimexPackageName) {
        this.syvimexPackageName = syvimexPackageName;
    }
}
