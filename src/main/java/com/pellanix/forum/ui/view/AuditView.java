/*
 * Callbacks a screen implements to show pending audit items, their count, the outcome of an audit
 * action and a numeric list state.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.AuditBean;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.ui.view.base.BaseView;

public interface AuditView extends BaseView {
	void showAuditList(AuditBean auditInfos);
	void showAuditNum(AuditBean auditInfos);
	void showCheckContent(MsgInfo msgInfo);
	void showAuditListState(int num);
}
