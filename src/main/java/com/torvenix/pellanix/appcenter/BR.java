package com.torvenix.pellanix.appcenter;

/**
 * The ids of this module's binding variables, as the data-binding compiler numbers them (name
 * order, 0 for "all"); the module mapper's InnerBrLookup names the same ids.
 */
public class BR {
  public static final int _all = 0;

  public static final int appCommonVM = 1;

  public static final int appDetailVM = 2;

  public static final int appSearchVM = 3;

  public static final int data = 4;

  public static final int item = 5;

  public static final int trumpet = 6;

  public static final int viewModel = 7;

  public static final int vm = 8;

  public static final int webViewVM = 9;
}
