package com.pellanix.basecommonlib.entity;

/** A cloud save under review (the same as com.torvenix.pellanix.sandbox.bean.ArchiveAuditFileBean). */
public class ArchiveAuditFileBean extends com.torvenix.pellanix.sandbox.bean.ArchiveAuditFileBean {
}
