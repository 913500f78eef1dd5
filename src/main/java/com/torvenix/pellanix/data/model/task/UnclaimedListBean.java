package com.torvenix.pellanix.data.model.task;

import java.io.Serializable;

/**
 * One overdue, unclaimed reward (unclaimedList): its date and task description, its bean amount,
 * its delivery state (0 waiting, 1 delivered, 2 deleted) and the task's video bonus, if any.
 */
public class UnclaimedListBean implements Serializable {
    private int id;
    private int deliveryStatus;
    private String date;
    private String desc;
    private int amount;
    private TaskRefIncentiveVideo taskRefIncentiveVideo;

    public int getId() {
        return id;
    }

    public int getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(int deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public String getDate() {
        return date;
    }

    public String getDesc() {
        return desc;
    }

    public int getAmount() {
        return amount;
    }

    public TaskRefIncentiveVideo getTaskRefIncentiveVideo() {
        return taskRefIncentiveVideo;
    }
}
