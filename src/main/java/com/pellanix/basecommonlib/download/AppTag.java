package com.pellanix.basecommonlib.download;

/** A tag of an app (the same as com.torvenix.pellanix.download.bean.AppTag). */
public class AppTag extends com.torvenix.pellanix.download.bean.AppTag {
}
