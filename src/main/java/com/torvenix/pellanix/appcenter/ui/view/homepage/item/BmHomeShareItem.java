/*
 * Shared app card for the home page: fills the app icon, name, size and download line, sharer
 * avatar and name, and a feature text. Most text setters clear the field on empty input rather
 * than keeping old text. The feature text can be set as HTML and later extended by appendFeatures.
 * appendFeatures reads back the current text, so it only adds to what setShareFeatures already put
 * there.
 */
package com.torvenix.pellanix.appcenter.ui.view.homepage.item;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torvenix.pellanix.appcenter.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.util.DisplayUtils;
import app.util.ImageLoader2;
import app.util.TextLayoutHelper;

public class BmHomeShareItem extends LinearLayout {

    public ImageView icon;
    public TextView name;
    public TextView sizeDownloadNum;
    public CircleImageView userIcon;
    public TextView userName;
    public TextView features;
    /**
     * The constructor's context, kept for the image loaders and the dp conversion in
     * appendFeatures.
     */
    public Context context;

    public BmHomeShareItem(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public BmHomeShareItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public BmHomeShareItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public void initView() {
        inflate(getContext(), R.layout.bm_item_share_subitem_new, this);
        icon = (ImageView) findViewById(R.id.app_layout_icon);
        name = (TextView) findViewById(R.id.app_name);
        sizeDownloadNum = (TextView) findViewById(R.id.app_size_download_num);
        userIcon = (CircleImageView) findViewById(R.id.share_user_icon);
        userName = (TextView) findViewById(R.id.share_user_name);
        features = (TextView) findViewById(R.id.app_features);
    }

    public void setShareIcon(String iconUrl) {
        // Loads the icon with a corner value of 12, using the default icon as the placeholder.
        ImageLoader2.INSTANCE.loadRoundedImage(context,
                iconUrl, icon, 12,
                R.drawable.default_icon);
    }

    public void setShareName(String nameString) {
        if (!TextUtils.isEmpty(nameString)) {
            name.setText(nameString);
        } else {
            name.setText("");
        }
    }

    /**
     * Joins the two parts with " | " only when both are set, so "12MB" and "3k" become "12MB |
     * 3k". When one part is empty, the other is shown alone, even if it is empty too.
     */
    public void setSizeAndDownload(String sizeString, String downloadString) {
        if (TextUtils.isEmpty(sizeString)) {
            sizeDownloadNum.setText(downloadString);
        } else if (TextUtils.isEmpty(downloadString)) {
            sizeDownloadNum.setText(sizeString);
        } else if (!TextUtils.isEmpty(sizeString) && !TextUtils.isEmpty(sizeString)) {
            sizeDownloadNum.setText(sizeString + " | " + downloadString);
        }
    }

    public void setUserIcon(String userIconStr) {
        ImageLoader2.displayImage(getContext(), userIconStr, userIcon, R.drawable.default_icon);
    }

    public void setUserName(String userNameStr) {
        if (!TextUtils.isEmpty(userNameStr)) {
            userName.setText(userNameStr);
        } else {
            userName.setText("");
        }
    }

    public void setShareFeatures(String shareFeatures) {
        if (!TextUtils.isEmpty(shareFeatures)) {
            // Html.fromHtml renders markup such as bold tags as styled text instead of showing the
            // tags.
            features.setText(Html.fromHtml(shareFeatures));
        } else {
            features.setText("");
        }
    }

    /**
     * 追加feature
     *
     * @param backUpFeatures 备用描述
     * @param maxEms         最大尺寸
     */
    public void appendFeatures(String backUpFeatures, String maxEms) {
        // maxEms only acts as a switch: when it is empty the backup text replaces the features,
        // and otherwise its value is never read.
        if (!TextUtils.isEmpty(backUpFeatures)) {
            if (TextUtils.isEmpty(maxEms)) {
                features.setText(Html.fromHtml(backUpFeatures));
            } else {
                //获取当前描述文字行数
                int line = TextLayoutHelper.getLimitedLineCount(features, DisplayUtils.INSTANCE.dpToPxValue(context, 254.0F));
                //追加文字
                String featureText = features.getText().toString();
                // The line count is measured against a width of 254 dp converted to pixels. Only
                // for a count of 1 or 2 is the backup's plain text, with its styling dropped by
                // toString, appended to the current text; any other count leaves the text
                // unchanged.
                Spanned spanned = Html.fromHtml(backUpFeatures);
                if (line == 1) {
                    features.setText(featureText + spanned.toString());
                } else if (line == 2) {
                    features.setText(featureText + spanned.toString());
                }
            }
        }
    }
}
