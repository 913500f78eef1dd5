package com.pellanix.basecommonlib.entity;

/** A cloud save the user published (the same as com.torvenix.pellanix.sandbox.bean.FilePublishedBean). */
public class FilePublishedBean extends com.torvenix.pellanix.sandbox.bean.FilePublishedBean {
}
