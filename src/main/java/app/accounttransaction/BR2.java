package app.accounttransaction;

/**
 * Bindable ids of the trading module's layouts: "_all", "bean", "treasureHeaderModel" and "viewModel" as the module mapper
 * numbers them (InnerBrLookup); the ids it does not number ("presenter", "treasureDetail",
 * "clickListener", "takeTreasure", "takeTreasureBean", "buyInfo") after its last id.
 */
public class BR2 {
  public static final int _all = 0;

  public static final int bean = 1;

  public static final int treasureHeaderModel = 5;

  public static final int viewModel = 6;

  public static final int presenter = 8;

  public static final int treasureDetail = 9;

  public static final int clickListener = 10;

  public static final int takeTreasure = 11;

  public static final int takeTreasureBean = 12;

  public static final int buyInfo = 13;
}
