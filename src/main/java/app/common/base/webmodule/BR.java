package app.common.base.webmodule;

/**
 * The web module's bindable ids, as the data-binding compiler numbers them (the module mapper's
 * InnerBrLookup: 0 "_all", 1 "webViewVM"); "viewModel" is the variable BmWebViewFragment binds.
 */
public class BR {
  public static final int _all = 0;

  public static final int webViewVM = 1;

  public static final int viewModel = 2;
}
