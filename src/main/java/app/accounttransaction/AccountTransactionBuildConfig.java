/*
 * Build constants for the account-transaction module. Static final strings and primitives are
 * inlined into callers at compile time, so callers must be recompiled after a change.
 */
package app.accounttransaction;

public final class AccountTransactionBuildConfig {
  @Deprecated
  public static final String APPLICATION_ID_LEGACY = "com.torvenix.pellanix.accounttransaction";

  public static final String APPLICATION_ID = "com.torvenix.pellanix.accounttransaction";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "";

  public static final int VERSION_CODE = 3902005;

  public static final String VERSION_NAME = "3.9.2";

  public static final boolean IS_DEBUG = false;
}
