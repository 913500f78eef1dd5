/*
 * Holds 66 int constants, each giving a name a distinct number from 0 through 65, with no gaps and
 * no shared values. The class has no behaviour of its own, so code refers to a name through these
 * fields rather than through a literal number. In this document only
 * DataBinderMapperImpl.InnerBrLookup turns numbers back into names, and it knows only 0 to 3. Each
 * field is a static final int with a constant initializer, so Java copies its value into every
 * class that reads it, and renumbering means rebuilding those readers.
 */
package com.torvenix.pellanix.sandbox;

public class BR {
  /**
   * Number 0; InnerBrLookup in DataBinderMapperImpl maps 0 back to the same text "_all".
   */
  public static final int _all = 0;

  /**
   * Number 1, which InnerBrLookup also maps back to the text "SandboxHome".
   */
  public static final int SandboxHome = 1;

  public static final int activity = 2;

  public static final int appCommonVM = 3;

  public static final int appDetailVM = 4;

  public static final int appSearchVM = 5;

  public static final int bean = 6;

  public static final int bmbCount = 7;

  public static final int bmbRedpointVisible = 8;

  public static final int bmdCount = 9;

  public static final int cardCount = 10;

  public static final int cardRedpointVisible = 11;

  public static final int data = 12;

  public static final int endTime = 13;

  public static final int etContact = 14;

  public static final int etRoleId = 15;

  public static final int etRoleName = 16;

  public static final int etRoleReward = 17;

  public static final int etServiceName = 18;

  public static final int flag = 19;

  public static final int gameInfo = 20;

  public static final int handler = 21;

  public static final int head = 22;

  public static final int headPageImgUrl = 23;

  public static final int inviting = 24;

  public static final int invitingIntroduce = 25;

  public static final int item = 26;

  public static final int ivSignSuccessVisible = 27;

  public static final int linearDateVisible = 28;

  public static final int linearVideoVisible = 29;

  public static final int loginVM = 30;

  public static final int mainVM = 31;

  public static final int mineHeadVM = 32;

  public static final int mineVM = 33;

  public static final int rebateApplySubmit = 34;

  public static final int rebateInformation = 35;

  public static final int roleIdContainerVisible = 36;

  public static final int roleIdDividerLineVisible = 37;

  public static final int sandboxInstall = 38;

  public static final int sandboxStart = 39;

  public static final int settingRedpointVisible = 40;

  public static final int springSkinVisible = 41;

  public static final int taskContinuousSign = 42;

  public static final int taskSignImmediately = 43;

  public static final int time = 44;

  public static final int treasureHeaderModel = 45;

  public static final int trumpet = 46;

  public static final int tvAmount = 47;

  public static final int tvBmdCount = 48;

  public static final int tvFrequency = 49;

  public static final int tvGameName = 50;

  public static final int tvPointNumThree = 51;

  public static final int tvPointNumTwo = 52;

  public static final int tvPointNumTwoVisible = 53;

  public static final int tvSubAccountName = 54;

  public static final int tvTime = 55;

  public static final int tvToday = 56;

  public static final int txtInvitingCount = 57;

  public static final int txtInvitingMoney = 58;

  public static final int userInfoVM = 59;

  public static final int viewModel = 60;

  public static final int vipImg = 61;

  public static final int vipImgVisible = 62;

  public static final int vipRedpointVisible = 63;

  public static final int vm = 64;

  /**
   * The highest number in use, so a name added after it would take 66 to keep the range without
   * gaps.
   */
  public static final int webViewVM = 65;
}
