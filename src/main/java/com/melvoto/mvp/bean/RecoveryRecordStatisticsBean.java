/*
 * Holds recovery record totals. The two counts are ints, while the recycle, expense and income
 * amounts are longs, so sums beyond 2147483647 still fit. No total is computed here; each is
 * stored as given.
 */
package com.melvoto.mvp.bean;

public class RecoveryRecordStatisticsBean {

    private int totalChildUserId;
    private int totalRecycleAccount;
    /**
     * A long, unlike the int counts above. It holds amounts that an int could overflow.
     */
    private long totalRecycleAmount;
    private long totalExpensesAmount;
    private long totalIncomeAmount;

    public int getTotalChildUserId() {
        return totalChildUserId;
    }

    public void setTotalChildUserId(int totalChildUserId) {
        this.totalChildUserId = totalChildUserId;
    }

    public int getTotalRecycleAccount() {
        return totalRecycleAccount;
    }

    public void setTotalRecycleAccount(int totalRecycleAccount) {
        this.totalRecycleAccount = totalRecycleAccount;
    }

    public long getTotalRecycleAmount() {
        return totalRecycleAmount;
    }

    public void setTotalRecycleAmount(long totalRecycleAmount) {
        this.totalRecycleAmount = totalRecycleAmount;
    }

    public long getTotalExpensesAmount() {
        return totalExpensesAmount;
    }

    public void setTotalExpensesAmount(long totalExpensesAmount) {
        this.totalExpensesAmount = totalExpensesAmount;
    }



    public long getTotalIncomeAmount() {
        return totalIncomeAmount;
    }

    public void setTotalIncomeAmount(long totalIncomeAmount) {
        this.totalIncomeAmount = totalIncomeAmount;
    }

    /**
     * An int overload of the long setter. A call with an int argument resolves here, and the value
     * is widened losslessly, for example 2147483647 is stored exactly as 2147483647L. Both
     * overloads end up setting the same field.
     */
    public void setTotalIncomeAmount(int totalIncomeAmount) {
        this.totalIncomeAmount = totalIncomeAmount;
    }
}
