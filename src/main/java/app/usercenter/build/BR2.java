package app.usercenter.build;

/**
 * The user centre module's bindable ids (the data-binding compiler's BR for its layouts): 0 (_all)
 * means every property changed; the others follow name order.
 */
public class BR2 {
  public static final int _all = 0;

  /** The name some bindings use for _all. */
  public static final int all = _all;

  public static final int amountText = 1;

  public static final int bean = 2;

  public static final int bmbCount = 3;

  public static final int bmbRedpointVisible = 4;

  public static final int bmdCount = 5;

  public static final int body = 6;

  public static final int buyInfo = 7;

  public static final int caption = 8;

  public static final int cardCount = 9;

  public static final int cardRedpointVisible = 10;

  public static final int characterInformation = 11;

  public static final int click = 12;

  public static final int clickHandler = 13;

  public static final int clickListener = 14;

  public static final int detailsVm = 15;

  public static final int dividerVisibility = 16;

  public static final int fillBlank = 17;

  public static final int footer = 18;

  public static final int gameName = 19;

  public static final int handler = 20;

  public static final int image = 21;

  public static final int listener = 22;

  public static final int loginVm = 23;

  public static final int mainVisible = 24;

  public static final int model = 25;

  public static final int observable = 26;

  public static final int presenter = 27;

  public static final int rebateAmount = 28;

  public static final int rebateTime = 29;

  public static final int rebateTimeText = 30;

  public static final int roleIdText = 31;

  public static final int roleIdVisibility = 32;

  public static final int settingRedpointVisible = 33;

  public static final int subAccount = 34;

  public static final int subAccountText = 35;

  public static final int subtitle = 36;

  public static final int takeTreasure = 37;

  public static final int takeTreasureBean = 38;

  public static final int treasureDetail = 39;

  public static final int treasureHeaderModel = 40;

  public static final int v = 41;

  public static final int viewModel = 42;

  public static final int vipImg = 43;

  public static final int vipImgVisible = 44;

  public static final int vipRedpointVisible = 45;

  public static final int vm = 46;

  public static final int watchVideoVisible = 47;
}
