/*
 * Holds search-related data for one app: two word strings, a package string and a long time value,
 * each with a plain getter and setter. setPackageNameLow stores the string exactly as given, with
 * no case conversion here. The class is Serializable, and all four field types are serializable
 * too.
 */
package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;

public class SearchInfoEntity implements Serializable {

    private String associationalWord;
    private String correlativeWord;
    private String packageNameLow;
    private long shelvesTime;

    public String getAssociationalWord() {
        return associationalWord;
    }

    public void setAssociationalWord(String associationalWord) {
        this.associationalWord = associationalWord;
    }

    public String getCorrelativeWord() {
        return correlativeWord;
    }

    public void setCorrelativeWord(String correlativeWord) {
        this.correlativeWord = correlativeWord;
    }

    public String getPackageNameLow() {
        return packageNameLow;
    }

    public void setPackageNameLow(String packageNameLow) {
        this.packageNameLow = packageNameLow;
    }

    public long getShelvesTime() {
        return shelvesTime;
    }

    public void setShelvesTime(long shelvesTime) {
        this.shelvesTime = shelvesTime;
    }
}
