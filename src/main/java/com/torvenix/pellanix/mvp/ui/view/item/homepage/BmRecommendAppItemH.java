/*
 * Shows a recommended app in a horizontal row cell with an icon, a name, a keyword line and a
 * download button. The caller's exhibition type string decides which parts are visible: type "5"
 * shows the keyword and hides the button, type "6" hides both, and other types show the button and
 * leave the keyword as it was. As an IUpdateDownloadButton it receives download status, which only
 * changes the button text; progress and progress-bar calls do nothing.
 */
package com.torvenix.pellanix.mvp.ui.view.item.homepage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellanix.basecommonlib.entity.AppCornerMarkEntity;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.view.BmDetailProgressNewButton;
import com.torvenix.downframework.android.interfaces.IUpdateDownloadButton;
import com.torvenix.downframework.data.entity.AppInfo;

import java.util.List;

/**
 * @des 首页水平单行条目
 */

public class BmRecommendAppItemH extends LinearLayout implements IUpdateDownloadButton {

    private BmDetailProgressNewButton downBtn;
    private BmRoundCardImageView gameIcon;
    private TextView gameName;
    private TextView keyWord;
    /**
     * Exhibition type codes that setKeyWord and setDownBtn compare against their exhibition
     * argument with TextUtils.equals, so a null argument matches neither.
     */
    private String EXHIBITION_TYPE = "5";//展示类型5
    private String SIX_EXHIBITION_TYPE = "6";//展示类型6

    public BmRecommendAppItemH(Context context) {
        super(context);
        initViews();
    }

    public BmRecommendAppItemH(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BmRecommendAppItemH(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.home_horizontal_view_item, this);
        gameIcon = (BmRoundCardImageView) findViewById(R.id.id_iv_recommend_icon);
        gameName = (TextView) findViewById(R.id.id_tv_recommend_name);
        downBtn = (BmDetailProgressNewButton) findViewById(R.id.id_btn_recommend_down);
        keyWord = (TextView) findViewById(R.id.id_tv_recommend_key);
        // Sets the button's "blue" style once at inflation, before any status is applied.
        downBtn.setType("blue");
    }

    public void setIcon(String icon) {
        if (!TextUtils.isEmpty(icon)) {
            gameIcon.setIconImage(icon);
        } else {
            // An empty or null URL shows the shared default_icon resource instead.
            gameIcon.setIconImage(com.torvenix.basecommonres.R.drawable.default_icon);
        }
    }

    public void setAppCornerMark(List<AppCornerMarkEntity> appCornerMarkEntityList){
        gameIcon.setTagImage(appCornerMarkEntityList);
    }

    public BmDetailProgressNewButton getBtn() {
        return downBtn;
    }

    public BmRoundCardImageView getIcon() {
        return gameIcon;
    }

    @SuppressLint("SetTextI18n")
    public void setName(String name) {
        // An empty or null name leaves the previous text in place, so a reused cell can still show
        // an older name.
        if (!TextUtils.isEmpty(name)) {
            gameName.setText(name);
        }
    }

    public void setKeyWord(String key , String exhibition) {
        // Type "5" with an empty key uses INVISIBLE, which keeps the line's space so cells stay
        // aligned. Type "6" removes the line, and any other type leaves its visibility unchanged.
        if (TextUtils.equals(EXHIBITION_TYPE, exhibition)) {
            if (!TextUtils.isEmpty(key)) {
                keyWord.setText(key);
                keyWord.setVisibility(VISIBLE);
            }else {
                keyWord.setVisibility(INVISIBLE);
            }
        }else if (TextUtils.equals(SIX_EXHIBITION_TYPE, exhibition)) {
            keyWord.setVisibility(GONE);
        }
    }

    public void setDownBtn(String exhibition) {
        // Types "5" and "6" remove the button; every other value, null included, shows it.
        if (TextUtils.equals(EXHIBITION_TYPE, exhibition) || TextUtils.equals(SIX_EXHIBITION_TYPE , exhibition)) {
            downBtn.setVisibility(GONE);
        }else {
            downBtn.setVisibility(VISIBLE);
        }
    }

    public void setTextColor(int color) {
        gameName.setTextColor(color);
    }

    public void setMaxEms(int maxEms) {
        gameName.setMaxEms(maxEms);
    }

    /**
     * Not used by this cell; download state reaches the button only through updateStatus.
     */
    @Override
    public void setProgressBarVisibility(int visibility) {

    }


    @Override
    public void updateProgress(int progress) {

    }

    @Override
    public void updateStatus(AppInfo appInfo) {
        // The whole AppInfo goes to the button, which sets its own label from it.
        downBtn.setText(appInfo);
    }

    @Override
    public void setOnButtonListener(View.OnClickListener listener) {
        // The listener is attached to the download button only, not to the whole cell.
        downBtn.setOnClickListener(listener);
    }
}
