/*
 * Callbacks for a complaint screen: the complaint data, the server's reply to a complaint action,
 * and an empty state with a message.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.ComplaintBean;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.ui.view.base.BaseView;

public interface ComplaintView extends BaseView {
	void showComplaintInfo(ComplaintBean complaintInfo);
	void showComplaintState(MsgInfo msgInfo);
	void showEmpty(String msg);
}
