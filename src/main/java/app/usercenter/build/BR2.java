package app.usercenter.build;

/**
 * The user centre module's bindable ids (the data-binding compiler's BR for its layouts): 0 (_all)
 * means every property changed; the others follow name order.
 */
public class BR2 {
  public static final int _all = 0;

  /** The name some bindings use for _all. */
  public static final int all = _all;

  public static final int activityBean = 1;

  public static final int amountText = 2;

  public static final int bean = 3;

  public static final int bmbCount = 4;

  public static final int bmbRedpointVisible = 5;

  public static final int bmdCount = 6;

  public static final int body = 7;

  public static final int buyInfo = 8;

  public static final int caption = 9;

  public static final int cardCount = 10;

  public static final int cardRedpointVisible = 11;

  public static final int characterInformation = 12;

  public static final int click = 13;

  public static final int clickHandler = 14;

  public static final int clickListener = 15;

  public static final int content = 16;

  public static final int data = 17;

  public static final int detailSpan = 18;

  public static final int detailText = 19;

  public static final int detailsVm = 20;

  public static final int dividerVisibility = 21;

  public static final int editAble = 22;

  public static final int fillBlank = 23;

  public static final int footer = 24;

  public static final int gameName = 25;

  public static final int handler = 26;

  public static final int image = 27;

  public static final int lifecycleOwner = 28;

  public static final int listener = 29;

  public static final int loginVm = 30;

  public static final int mainVisible = 31;

  public static final int model = 32;

  public static final int name = 33;

  public static final int observable = 34;

  public static final int phone = 35;

  public static final int presenter = 36;

  public static final int progressTitle = 37;

  public static final int rebateAmount = 38;

  public static final int rebateTime = 39;

  public static final int rebateTimeText = 40;

  public static final int reward = 41;

  public static final int roleIdText = 42;

  public static final int roleIdVisibility = 43;

  public static final int section = 44;

  public static final int selected = 45;

  public static final int settingRedpointVisible = 46;

  public static final int subAccount = 47;

  public static final int subAccountText = 48;

  public static final int subtitle = 49;

  public static final int takeTreasure = 50;

  public static final int takeTreasureBean = 51;

  public static final int text = 52;

  public static final int totalProgressAble = 53;

  public static final int treasureDetail = 54;

  public static final int treasureHeaderModel = 55;

  public static final int v = 56;

  public static final int viewModel = 57;

  public static final int vipImg = 58;

  public static final int vipImgVisible = 59;

  public static final int vipRedpointVisible = 60;

  public static final int vm = 61;

  public static final int watchVideoVisible = 62;
}
