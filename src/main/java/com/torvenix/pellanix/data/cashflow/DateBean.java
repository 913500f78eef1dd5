/*
 * Holds either a start and end time pair or a single mstatus filter, depending on which
 * constructor is used, and the fields that constructor does not set stay null.
 */
package com.torvenix.pellanix.data.cashflow;

public class DateBean {
    /**
     * starttime : 时间字符串1
     * endtime : 时间字符串2
     * mstatus : 筛选的过程中的一个状态（ALL_DATA -(全部数据) ,EXPENSE_RECORD - （支出），INCOME_CASHFLOW(收入) ）
     */

    public DateBean(String starttime, String endtime) {
        this.starttime = starttime;
        this.endtime = endtime;
    }

    public DateBean(String mstatus) {
        this.mstatus = mstatus;
    }

    public String starttime;
    public String endtime;
    public String mstatus;
}
