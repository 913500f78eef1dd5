/*
 * Shows app details from an AppInfoBean as lines of text in a single TextView. The text is rebuilt
 * from the bean on every getView call and after setConfigId, so a maintainer changing the bean
 * must call one of these for the screen to follow.
 */
package com.valretix.checker.view.info;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valretix.checker.bean.AppInfoBean;

public class AppInfoView {
    public TextView textView;
    public AppInfoBean appInfoBean;

    public AppInfoView(Context context) {

        textView = new TextView(context);
    }

    /**
     * Replaces the whole text: it starts with a blank line, then writes one labelled line per bean
     * field, with no newline after the last one. When the bean is null, the old text stays as it
     * is.
     */
    private void updateUI() {
        if (appInfoBean != null) {
            textView.setText("\n");
            textView.append("检验游戏 : " + appInfoBean.getAppName() + "\n");
            textView.append("SDK版本 : " +appInfoBean.getSdkVersion() + "\n");
            textView.append("完整包名 : "+ appInfoBean.getPackageName() + "\n");
            textView.append("当前渠道 : " +appInfoBean.getChannelId() + "\n");
            textView.append("当前环境 : " + appInfoBean.getEnvironment()+ "\n");
            textView.append("appkey  : " + appInfoBean.getAppKey() + "\n");
            textView.append("ConfigID : " + appInfoBean.getConfigId() + "\n");
            textView.append("IMEI    : " + appInfoBean.getImei());
        }
    }

    public View getView() {
        updateUI();
        return textView;
    }

    public AppInfoView setTextColor(int color) {
        textView.setTextColor(color);
        return this;
    }

    public AppInfoView setTextSize(float size) {
        textView.setTextSize(size);
        return this;
    }

    public AppInfoView setLayoutParams(ViewGroup.LayoutParams params) {
        if(params == null) {
            return this;
        }
        textView.setLayoutParams(params);
        return this;
    }

    /**
     * This only stores the bean; the text changes on the next getView or setConfigId call.
     */
    public AppInfoView setAppInfoBean(AppInfoBean appInfoBean) {
        this.appInfoBean = appInfoBean;
        return this;
    }

    /**
     * It redraws even when no bean is set, and in that case the existing text is left unchanged.
     */
    public AppInfoView setConfigId(String configId) {
        if (appInfoBean != null) {
            appInfoBean.setConfigId(configId);
        }
        updateUI();
        return this;
    }
}
