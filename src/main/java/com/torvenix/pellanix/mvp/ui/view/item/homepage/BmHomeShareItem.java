/*
 * A LinearLayout card for a shared app: its icon, name, size and download count, the sharer's
 * avatar and name, and a feature text. The constructors inflate the layout and cache six views,
 * and each setter fills one or two of them. The name setters clear the text on empty input. The
 * feature TextView is written by two setters: setShareFeatures replaces its text, while
 * setShareIntroduction can append to the text already there, so the order of those calls matters.
 */
package com.torvenix.pellanix.mvp.ui.view.item.homepage;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.BmTextViewUtils;
import com.pellanix.basecommonlib.utils.DensityUtil;
import com.torvenix.pellanix.help.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BmHomeShareItem extends LinearLayout {
    private ImageView homeShareIcon;
    private TextView homeShareName;
    private TextView homeShareSizeAndDownloas;
    private CircleImageView homeUserIcon;
    private TextView homeUserName;
    private TextView homeShareFeatures;
    /**
     * Kept from the constructor for image loading and dp-to-px conversion.
     */
    private Context mContext;

    public BmHomeShareItem(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public BmHomeShareItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public BmHomeShareItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public void initView(){
        inflate(getContext(), R.layout.bm_item_share_subitem_new, this);
        homeShareIcon = (ImageView) findViewById(R.id.app_layout_icon);
        homeShareName = (TextView) findViewById(R.id.app_name);
        homeShareSizeAndDownloas = (TextView) findViewById(R.id.app_size_download_num);
        homeUserIcon = (CircleImageView) findViewById(R.id.share_user_icon);
        homeUserName = (TextView) findViewById(R.id.share_user_name);
        homeShareFeatures = (TextView) findViewById(R.id.app_features);
    }

    public void setShareIcon(String shareIcon){
        // The icon is loaded with a corner radius argument of 12 and the shared default icon as
        // the fallback.
        BmImageLoader.displayRoundImage(mContext,shareIcon,homeShareIcon,12, com.torvenix.basecommonres.R.drawable.default_icon);
    }

    public void setShareName(String shareName){
        if(!TextUtils.isEmpty(shareName)) {
            homeShareName.setText(shareName);
        }else {
            // Set to empty instead of skipped, so a reused card does not keep the previous name.
            homeShareName.setText("");
        }
    }
    public void setShareDownloads(String size,String downloads){
        // Chooses the format. An empty size shows the downloads alone, and empty downloads show
        // the size alone. When both are present the result is "size | downloads", for example
        // "12MB | 3000". If both are empty, the first branch sets the text to the empty downloads
        // value.
        if(TextUtils.isEmpty(size) ) {
            homeShareSizeAndDownloas.setText(downloads);
        }else if(TextUtils.isEmpty(downloads)){
            homeShareSizeAndDownloas.setText(size);
        }else if(!TextUtils.isEmpty(size) &&!TextUtils.isEmpty(size)){
            homeShareSizeAndDownloas.setText(size+" | "+downloads);
        }
    }

    public void setUserIcon(String userIcon){
        BmImageLoader.displayImage(getContext(),userIcon,homeUserIcon,com.torvenix.basecommonres.R.drawable.default_icon);
    }
    public void setUserName(String userName){
        if(!TextUtils.isEmpty(userName)) {
            homeUserName.setText(userName);
        }else {
            homeUserName.setText("");
        }
    }
    public void setShareIntroduction(String shareIntroduction,String downloadMethod) {
        // An empty introduction leaves the feature text unchanged.
        if (!TextUtils.isEmpty(shareIntroduction)) {
            if(TextUtils.isEmpty(downloadMethod)) {
                // With no download method, the HTML introduction replaces the text and keeps its
                // styling.
                homeShareFeatures.setText(Html.fromHtml(shareIntroduction));
            }else {
                // With a download method, the current line count at a width of 254 dp decides what
                // happens. For 1 or 2 lines, the introduction's plain text, with HTML styling
                // dropped, is appended to the existing feature text. For any other count nothing
                // changes.
                int lines = BmTextViewUtils.getTextViewLines(homeShareFeatures,DensityUtil.dip2px(mContext, 254));
                String doText = homeShareFeatures.getText().toString();
                Spanned spanned = Html.fromHtml(shareIntroduction);
                if(lines == 1){
                    homeShareFeatures.setText(doText + spanned.toString());
                }else if (lines == 2) {
                    homeShareFeatures.setText(doText + spanned.toString());
                }
            }
        }
    }
    public void setShareFeatures(String shareFeatures) {
        if (!TextUtils.isEmpty(shareFeatures)) {
            // Html.fromHtml turns the tags into spans, so markup such as bold shows as styled text
            // rather than as literal tags.
            homeShareFeatures.setText(Html.fromHtml(shareFeatures));
        } else {
            // An empty value clears the text so that earlier features do not remain.
            homeShareFeatures.setText("");
        }
    }
}
