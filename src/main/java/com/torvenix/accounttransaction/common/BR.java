package com.torvenix.accounttransaction.common;

/**
 * Bindable ids of the trading module's screens, as its mapper numbers them (InnerBrLookup).
 */
public class BR {
  public static final int _all = 0;

  public static final int handler = 3;

  public static final int viewModel = 6;
}
