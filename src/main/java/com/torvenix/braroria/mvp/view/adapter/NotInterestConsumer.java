/*
 * Handles the not-interested action for one video. It logs a statistics event and shows a
 * GVInterestDialog whose callback, a NotInterestCallback holding this object, sends the report.
 * The adapter, bean and position are public so that callback can read them.
 */
package com.torvenix.braroria.mvp.view.adapter;

import com.torvenix.braroria.bean.BraroRiaHomeBean;
import com.torvenix.braroria.weiget.dialog.GVInterestDialog;

import io.reactivex.functions.Consumer;

import app.util.StatisticsUtils;

public class NotInterestConsumer implements Consumer<Object> {
    public final VideoDetailsAdapter adapter;
    public final BraroRiaHomeBean bean;
    public final int position;

    public NotInterestConsumer(VideoDetailsAdapter adapter, BraroRiaHomeBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void accept(Object o) throws Exception {
        StatisticsUtils.onEvent(adapter.context, "短视频页面", "不感兴趣");
        // A new dialog is built on every tap, so nothing carries over between taps.
        GVInterestDialog dialog = new GVInterestDialog(
                adapter.context, new NotInterestCallback(this)
        );

        dialog.show();
    }

}
