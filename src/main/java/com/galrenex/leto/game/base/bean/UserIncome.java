/*
 * Holds one float income value for today, exposed through its public field and a plain getter and
 * setter.
 */
package com.galrenex.leto.game.base.bean;

import androidx.annotation.Keep;

@Keep
public class UserIncome {
    public float today_income;

    public float getToday_income() {
        return today_income;
    }

    public void setToday_income(float today_income) {
        this.today_income = today_income;
    }
}
