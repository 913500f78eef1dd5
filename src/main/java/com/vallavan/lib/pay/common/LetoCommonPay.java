/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.vallavan.lib.pay.common;

public class LetoCommonPay  {
}
