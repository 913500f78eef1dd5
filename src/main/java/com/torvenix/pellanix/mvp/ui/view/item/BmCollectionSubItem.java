/*
 * Shows one collected app entry with the same icon, name, count, size, intro, tag row and progress
 * button as the detail tag item, plus a CheckBox that callers get through getCheckBox. Each
 * constructor runs initViews, which caches every child view, so all setters rely on it having run.
 * Download callbacks arrive through IUpdateDownloadButton, and showDownloadBar and hideDownloadBar
 * switch between the progress row and the info row.
 */
package com.torvenix.pellanix.mvp.ui.view.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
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

public class BmCollectionSubItem extends LinearLayout implements IUpdateDownloadButton {

    private ImageView appIcon;
    private TextView appName,downCount,appSize,appIntro;
    private BmProgressButton downBtn;
    private LinearLayout appFlagContainer,appInfoContainer;
    private View divider;
    private CheckBox checkBox;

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

    public BmCollectionSubItem(Context context) {
        super(context);
        initViews();
    }

    public BmCollectionSubItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BmCollectionSubItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflating into this attaches the layout, so itemView is this item; that is why the
        // progress views below can be found with findViewById on this and still resolve in the
        // same tree.
        View itemView = View.inflate(getContext(), R.layout.bm_item_collection,this);
        appIcon = itemView.findViewById(com.torvenix.forum.R.id.id_iv_item_app_icon);
        appName = itemView.findViewById(com.torvenix.forum.R.id.id_tv_item_app_name);
        downCount = itemView.findViewById(com.torvenix.forum.R.id.id_tv_item_app_download_num);
        appSize = itemView.findViewById(com.torvenix.forum.R.id.id_tv_item_app_size);
        appIntro = itemView.findViewById(com.torvenix.forum.R.id.id_tv_item_app_content);
        downBtn = itemView.findViewById(com.torvenix.forum.R.id.id_bpb_item_down);
        appFlagContainer = itemView.findViewById(R.id.id_ll_item_app_flag_container);
        divider = itemView.findViewById(R.id.id_v_all_recylerviewDivider);
        // The checkbox is cached so getCheckBox hands the same instance to every caller.
        checkBox = itemView.findViewById(R.id.id_item_check_box);
        mDownProgressContainer = findViewById(R.id.id_ll_subItem4_downProgress_container);
        mCurrentSize = findViewById(R.id.id_tv_subItem4_currentSize);
        mDownPercent = findViewById(R.id.id_tv_subItem4_downPercent);
        mDownProgress = findViewById(R.id.id_pb_subItem4_downProgress);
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

    public void setDownloadProgressStatus(int status) {
        downBtn.setStatus(status);
    }

    public void setClickedListener(OnClickListener listener) {
        // Null is ignored here, so any earlier listener stays on the button.
        if(listener!=null) {
            downBtn.setOnClickListener(listener);
        }
    }

    public void setAppIcon(String appIconUrl) {
        // An empty URL skips loading; otherwise the icon is drawn through the round-image loader.
        if(!TextUtils.isEmpty(appIconUrl)){
            BmImageLoader.displayRoundImage(getContext(),appIconUrl,appIcon);
        }
    }

    public void setAppName(String appName) {
        this.appName.setText(appName);
    }

    public void setDownCount(String count) {
        // An empty count keeps the text already shown, and setAppSize does the same with an empty
        // size.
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
        // Nothing here hides the intro, so an empty value after a non-empty one leaves the old
        // intro visible.
        if(!TextUtils.isEmpty(intro)) {
            this.appIntro.setVisibility(VISIBLE);
            this.appIntro.setText(intro);
        }
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    /**
     * Clears old tags before adding, so calling this again for the same item replaces the tags
     * rather than appending. Each AppTag becomes one TextView built by ViewUtil.tagItem for the
     * given appType, and a null or empty list hides the row instead.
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
            appFlagContainer.setVisibility(GONE);
        }
    }

    @Override
    public void updateStatus(AppInfo appInfo) {
        // The button derives its text from the state of the AppInfo.
        downBtn.setText(appInfo);
    }

    @Override
    public void updateProgress(int percent) {
        // One value feeds both views; for example, 80 sets the bar to 80 and the label to 80%.
        mDownProgress.setProgress(percent);
        mDownPercent.setText(percent + "%");
    }

    @Override
    public void setOnButtonListener(OnClickListener listener) {
        // This path passes null through and removes the click handler, unlike setClickedListener.
        downBtn.setOnClickListener(listener);
    }

    @Override
    public void setProgressBarVisibility(int visibility) {
    }

    /**
     * 显示下载进度条
     */
    public void showDownloadBar() {
        // The two rows are mutually exclusive, and hideDownloadBar reverses both visibilities.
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
        // FileUtil.byteToM converts each byte count, and the results are joined as current/total.
        String currentSizeStr = String.format("%s/%s", FileUtil.byteToM(currentSize), FileUtil.byteToM(totalSize));
        mCurrentSize.setText(currentSizeStr);
    }
}
