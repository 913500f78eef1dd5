/*
 * Empty class with no fields or methods, so an instance carries only its type.
 */
package com.melvoto.mvp.bean;

public class IntentMainBean {
}
