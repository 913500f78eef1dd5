/*
 * Runs when the not-interested dialog is confirmed and asks the adapter's presenter to report the
 * consumer's video with reason "1" at the stored list position.
 */
package com.torvenix.braroria.mvp.view.adapter;

import com.torvenix.braroria.weiget.dialog.GVInterestDialog;

public class NotInterestCallback implements GVInterestDialog.Callback{
    public final NotInterestConsumer consumer;

    public NotInterestCallback(NotInterestConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void click() {
        //不感兴趣
        consumer.adapter.presenter.reportVideo(consumer.bean.getId(), "1",consumer.position);
    }
}
