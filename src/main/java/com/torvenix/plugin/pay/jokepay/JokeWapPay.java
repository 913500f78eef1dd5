/*
 * Opens a web payment page by starting an in-app browser activity, with the page address in the
 * "joke_uri" extra. The H5 type passes the URL unchanged to JokeH5Activity. The Wap type prefixes
 * AppConfig.wapUrl and opens JokeWebActivity.
 */
package com.torvenix.plugin.pay.jokepay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torvenix.plugin.pay.config.AppConfig;
import com.torvenix.plugin.pay.http.bean.JokeOrderInfoBean;
import com.torvenix.plugin.pay.ui.activity.JokeH5Activity;
import com.torvenix.plugin.pay.ui.activity.JokeWebActivity;

public class JokeWapPay implements JokePay {

    public final static String H5Pay = "joke_H5";
    public final static String WapPay = "joke_Wap";
    /**
     * Static, so each constructor call overwrites it for every instance; pay uses the type from
     * the most recent construction.
     */
    public static String payType = "";
    public String url;

    public JokeWapPay(String type, String payUrl) {
        this.url = payUrl;
        payType = type;
    }

    @Override
    public void pay(Context context, JokeOrderInfoBean bean) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // If the type matches neither constant, the intent gets no target class and an empty
        // bundle.
        if (payType.equals(H5Pay)) {
            bundle.putString("joke_uri", url);
            intent.setClass(context, JokeH5Activity.class);
        } else if (payType.equals(WapPay)) {
            intent.setClass(context, JokeWebActivity.class);
            bundle.putString("joke_uri", AppConfig.wapUrl + url);
        }
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
}
