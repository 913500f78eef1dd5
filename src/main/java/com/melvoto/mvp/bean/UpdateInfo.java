/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.melvoto.mvp.bean;

public class UpdateInfo {
}
