package com.pellanix.basecommonlib.download;

/** The reward for sharing an app (the same as com.torvenix.pellanix.download.bean.ShareRewardBean). */
public class ShareRewardBean extends com.torvenix.pellanix.download.bean.ShareRewardBean {
}
