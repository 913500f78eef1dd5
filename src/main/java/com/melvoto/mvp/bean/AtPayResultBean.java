package com.melvoto.mvp.bean;

import com.torvenix.pellanix.basecommons.bean.PayResultBean;

/**
 * The taurus pay order query's answer: status and msg, with the order's pay status as content.
 */
public class AtPayResultBean extends AtDataObject<PayResultBean> {
}
