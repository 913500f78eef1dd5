/*
 * Declares no members and implements no interface, so it carries no behavior.
 */
package com.torvenix.pellanix.mvp.model;

public class RechargeSuccessModel {
}
