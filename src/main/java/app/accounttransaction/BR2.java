package app.accounttransaction;

/**
 * Bindable ids of the trading module's included treasure layouts: "_all" and "bean" as the module
 * mapper numbers them (InnerBrLookup), "presenter" and "treasureDetail", which it does not number,
 * after its last id.
 */
public class BR2 {
  public static final int _all = 0;

  public static final int bean = 1;

  public static final int presenter = 8;

  public static final int treasureDetail = 9;
}
