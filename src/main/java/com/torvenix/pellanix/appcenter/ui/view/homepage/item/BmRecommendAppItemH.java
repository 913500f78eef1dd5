/*
 * Horizontal app item with a rounded icon that can carry corner marks, a name, a keyword line and
 * a download progress button. It implements DownloadView, so download code can push status through
 * updateStatus and attach the button click through setOnButtonListener. updateProgress and
 * setProgressBarVisibility do nothing here. A type string, compared against two fixed codes,
 * decides whether the button and the keyword are shown.
 */
package com.torvenix.pellanix.appcenter.ui.view.homepage.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity;
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView;
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton;
import com.torvenix.downframework.data.entity.AppInfo;

import java.util.List;

import app.download.callback.DownloadView;

/**
 * 横向应用item
 */
public class BmRecommendAppItemH extends LinearLayout implements DownloadView {

    public BmRoundCardImageView icon;
    public TextView name;
    public BmDetailProgressNewButton downBtn;
    public TextView keyText;
    /**
     * Compared with the type string by TextUtils.equals, which also handles a null type without
     * throwing.
     */
    public String hiddenCodeA = "5";
    public String hiddenCodeB = "6";
    public BmRecommendAppItemH(Context context) {
        super(context);
        initView();
    }

    public BmRecommendAppItemH(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BmRecommendAppItemH(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.home_horizontal_view_item, this);
        icon = (BmRoundCardImageView) findViewById(R.id.id_iv_recommend_icon);
        name = (TextView) findViewById(R.id.id_tv_recommend_name);
        downBtn = (BmDetailProgressNewButton) findViewById(R.id.id_btn_recommend_down);
        keyText = (TextView) findViewById(R.id.id_tv_recommend_key);
        // The button style is fixed once at inflation; no other method here changes it.
        downBtn.setType("blue");
    }

    public BmDetailProgressNewButton getBtn() {
        return downBtn;
    }

    public BmRoundCardImageView getIcon() {
        return icon;
    }

    public void setAppCornerMark(List<AppCornerMarkEntity> appCornerMarkEntities){
        icon.setTagImage(appCornerMarkEntities);
    }
    // 是否显示下载按钮
    public void setDownBtn(String type) {
        // Either code hides the button with GONE, which also frees its layout space. Any other
        // type, including null, shows it.
        if (TextUtils.equals(hiddenCodeA,type) || TextUtils.equals(hiddenCodeB,type)) {
            downBtn.setVisibility(View.GONE);
        } else {
            downBtn.setVisibility(View.VISIBLE);
        }
    }


    // 更新关键词
    public void updateKeyText(String keyString,String type) {
        // Under code A an empty keyword uses INVISIBLE, keeping the row's space, while code B
        // removes the keyword with GONE. Any other type leaves the keyword's visibility and text
        // as they were.
        if (TextUtils.equals(hiddenCodeA,type)) {
            if (!TextUtils.isEmpty(keyString)) {
                keyText.setText(keyString);
                keyText.setVisibility(VISIBLE);
            } else {
                keyText.setVisibility(INVISIBLE);
            }
        } else if(TextUtils.equals(hiddenCodeB,type)) {
            keyText.setVisibility(GONE);
        }
    }

    @Override
    public void setOnButtonListener(OnClickListener onButtonListener) {
        downBtn.setOnClickListener(onButtonListener);
    }

    @Override
    public void setProgressBarVisibility(int v) {

    }

    public void setIcon(String iconUrl) {
        if (!TextUtils.isEmpty(iconUrl)) {
            icon.setIconImage(iconUrl);
        } else {
            // An empty URL falls back to the local default icon resource instead of a remote load.
            icon.setIconImage(R.drawable.default_icon);
        }
    }

    @SuppressLint("SetTextI18n")
    public void setName(String appNameStr) {
        // An empty name keeps the previous text, so a reused item can still show an old name.
        if (!TextUtils.isEmpty(appNameStr)) {
            name.setText(appNameStr);
        }
    }
    public void setMaxEms(int maxEms){
        name.setMaxEms(maxEms);
    }
    public void setTextColor(int color){
        name.setTextColor(color);
    }
    @Override
    public void updateStatus(AppInfo appInfo) {
        downBtn.setText(appInfo);
    }

    @Override
    public void updateProgress(int progress) {

    }
}
