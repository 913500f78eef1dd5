/*
 * Shows one app entry with icon, name, download count, size, intro text, a row of tag labels and a
 * progress button, and implements IUpdateDownloadButton so download callbacks can drive it. Each
 * constructor calls initViews, which finds and caches every child view, so every setter relies on
 * that lookup having run. The text setters skip empty input and leave whatever the view showed
 * before. showDownloadBar and hideDownloadBar swap the progress row with the info row, and
 * updateProgress and setCurrentSize fill in that progress row.
 */
package com.torvenix.pellanix.mvp.ui.view.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.download.AppTag;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.util.ViewUtil;
import com.torvenix.basecommonres.view.BmProgressButton;
import com.torvenix.downframework.android.interfaces.IUpdateDownloadButton;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.FileUtil;

import java.util.List;

public class BmAppDetailTagItem extends LinearLayout implements IUpdateDownloadButton {

    private ImageView appIcon;
    private TextView appName,downCount,appSize,appIntro;
    private BmProgressButton downBtn;
    private LinearLayout appFlagContainer,appInfoContainer;
    private View divider;

    /**
     * 下载进度
     */
    private LinearLayout mDownProgressContainer;
    //当前大小
    private TextView mCurrentSize;
    //下载百分比
    private TextView mDownPercent;
    //下载进度条
    private ProgressBar mDownProgress;
    

    public BmAppDetailTagItem(Context context) {
        super(context);
        initViews();
    }

    public BmAppDetailTagItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BmAppDetailTagItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflating with this as root attaches the layout to this view, so itemView is this item
        // and every lookup below searches the same tree.
        View itemView = View.inflate(getContext(), R.layout.bm_item_appdetail_tagitem,this);
        TextView typeView = itemView.findViewById(R.id.id_tv_item_app_type);
        // The app-type label gets its background here rather than in a setter, so every instance
        // starts with the same drawable.
        typeView.setBackgroundResource(R.drawable.apptypebg);
        appIcon = itemView.findViewById(com.torvenix.forum.R.id.id_iv_item_app_icon);
        appName = itemView.findViewById(com.torvenix.forum.R.id.id_tv_item_app_name);
        downCount = itemView.findViewById(com.torvenix.forum.R.id.id_tv_item_app_download_num);
        appSize = itemView.findViewById(com.torvenix.forum.R.id.id_tv_item_app_size);
        appIntro = itemView.findViewById(com.torvenix.forum.R.id.id_tv_item_app_content);
        downBtn = itemView.findViewById(com.torvenix.forum.R.id.id_bpb_item_down);
        appFlagContainer = itemView.findViewById(R.id.id_ll_item_app_flag_container);
        divider = itemView.findViewById(R.id.id_v_all_recylerviewDivider);
        mDownProgressContainer = itemView.findViewById(R.id.id_ll_subItem4_downProgress_container);
        mCurrentSize = itemView.findViewById(R.id.id_tv_subItem4_currentSize);
        mDownPercent = itemView.findViewById(R.id.id_tv_subItem4_downPercent);
        mDownProgress = itemView.findViewById(R.id.id_pb_subItem4_downProgress);
        appInfoContainer = itemView.findViewById(com.torvenix.forum.R.id.id_ll_item_app_appInfoContainer);
    }
    
    public void setDivider(boolean isVisible) {
        if(isVisible) {
            divider.setVisibility(VISIBLE);
        } else {
            divider.setVisibility(GONE);
        }
    }

    public BmProgressButton getDownBtn() {
        return downBtn;
    }

    /**
     * The status int is passed through unchanged, and the button decides how to draw each value.
     */
    public void setDownloadProgressStatus(int status) {
        downBtn.setStatus(status);
    }

    /**
     * A null listener is ignored, so any earlier listener stays on the button.
     */
    public void setClickedListener(OnClickListener listener) {
        if(listener!=null) {
            downBtn.setOnClickListener(listener);
        }
    }

    public void setAppIcon(String appIconUrl) {
        // A null or empty URL skips loading and leaves the previous image in place.
        if(!TextUtils.isEmpty(appIconUrl)){
            BmImageLoader.displayImage(getContext(),appIconUrl,appIcon);
        }
    }

    public void setAppName(String appName) {
        this.appName.setText(appName);
    }

    public void setDownCount(String count) {
        // An empty or null count is ignored and the previous text stays; setAppSize behaves the
        // same way.
        if(!TextUtils.isEmpty(count)) {
            this.downCount.setText(count);
        }
    }

    public void setAppSize(String size) {
        if(!TextUtils.isEmpty(size)) {
            this.appSize.setText(size);
        }
    }

    public void setAppIntro(String intro) {
        // The intro is only ever made visible here, so an empty value does not hide an intro shown
        // by an earlier call.
        if(!TextUtils.isEmpty(intro)) {
            this.appIntro.setVisibility(VISIBLE);
            this.appIntro.setText(intro);
        }
    }

    /**
     * Rebuilds the tag row from scratch: old tag views are removed first so repeated calls do not
     * stack tags, then ViewUtil.tagItem builds one TextView per AppTag, styled by appType.
     */
    public void addFlags(List<AppTag> tag,int appType) {
        appFlagContainer.setVisibility(VISIBLE);
        //先清除所有的子view
        appFlagContainer.removeAllViews();
        if(tag!=null&&tag.size()>0) {
            for (int i = 0; i < tag.size(); i++) {
                final AppTag tagDatum = tag.get(i);
                final TextView textViewTag = ViewUtil.tagItem(getContext(),appType,tagDatum);
                appFlagContainer.addView(textViewTag);
            }
        } else {
            // A null or empty list hides the row; for example, an empty list leaves zero children
            // and the row set to GONE.
            appFlagContainer.setVisibility(GONE);
        }
    }

    @Override
    public void updateStatus(AppInfo appInfo) {
        // The button works out its own label from the AppInfo it receives.
        downBtn.setText(appInfo);
    }

    @Override
    public void updateProgress(int percent) {
        // One percent value drives both the bar and the label; for example, 45 sets the bar to 45
        // and the text to 45%.
        mDownProgress.setProgress(percent);
        mDownPercent.setText(percent + "%");
    }

    @Override
    public void setOnButtonListener(OnClickListener listener) {
        // Unlike setClickedListener, this replaces the listener even when null is passed.
        downBtn.setOnClickListener(listener);
    }

    @Override
    public void setProgressBarVisibility(int visibility) {

    }

    /**
     * 显示下载进度条
     */
    public void showDownloadBar() {
        // Only one of the progress row and the info row is shown at a time; hideDownloadBar
        // restores the opposite pair.
        mDownProgressContainer.setVisibility(VISIBLE);
        appInfoContainer.setVisibility(GONE);
    }

    /**
     * 隐藏下载进度条
     */
    public void hideDownloadBar() {
        mDownProgressContainer.setVisibility(GONE);
        appInfoContainer.setVisibility(VISIBLE);
    }

    /**
     * 设置下载大小
     *
     * @param currentSize 当前大小
     * @param totalSize   总大小
     */
    public void setCurrentSize(double currentSize, double totalSize) {
        // Both byte counts go through FileUtil.byteToM and are joined with a slash, so the label
        // reads current size, then total size.
        String currentSizeStr = String.format("%s/%s", FileUtil.byteToM(currentSize), FileUtil.byteToM(totalSize));
        mCurrentSize.setText(currentSizeStr);
    }
}
