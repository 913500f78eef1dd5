/*
 * String values for the two follow states, "no" and "all".
 */
package com.torvenix.pellanix.mvp.ui.interfaces;

public interface ICollectionStatus {

    String NO = "no"; //没有关注
    String ALL = "all";//关注

}
