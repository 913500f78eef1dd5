/*
 * Carries the state of one reward claim: card type, amount already received, a receive flag,
 * tomorrow's amount, a user goods id and the amounts still unclaimed. It implements Serializable,
 * so it can travel as a Java serialized value, though that works only when the list held in
 * unclaimedValues is itself serializable.
 */
package com.torvenix.pellanix.data.model.task;

import java.io.Serializable;
import java.util.List;

public class TaskReceiveInfo implements Serializable {
    private int cardType;
    private int haveReceivedValue;
    /**
     * Kept as an int rather than a boolean, so callers compare it against the values the data
     * source sends.
     */
    private int isReceive;
    private int tomorrowValue;
    private int userGoodsId;
    /**
     * Values are boxed, so unboxing a null element into an int throws a NullPointerException.
     */
    private List<Integer> unclaimedValues;

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public int getHaveReceivedValue() {
        return haveReceivedValue;
    }

    public void setHaveReceivedValue(int haveReceivedValue) {
        this.haveReceivedValue = haveReceivedValue;
    }

    public int getIsReceive() {
        return isReceive;
    }

    public void setIsReceive(int isReceive) {
        this.isReceive = isReceive;
    }

    public int getTomorrowValue() {
        return tomorrowValue;
    }

    public void setTomorrowValue(int tomorrowValue) {
        this.tomorrowValue = tomorrowValue;
    }

    public int getUserGoodsId() {
        return userGoodsId;
    }

    public void setUserGoodsId(int userGoodsId) {
        this.userGoodsId = userGoodsId;
    }

    public List<Integer> getUnclaimedValues() {
        return unclaimedValues;
    }

    public void setUnclaimedValues(List<Integer> unclaimedValues) {
        this.unclaimedValues = unclaimedValues;
    }
}
