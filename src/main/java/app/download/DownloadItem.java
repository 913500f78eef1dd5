/*
 * List entry for a sectioned adapter, either a section header built with the three-argument
 * constructor or an app row wrapping an AppInfo.
 */
package app.download;

import com.chad.library.adapter.base.entity.JSectionEntity;
import com.torvenix.downframework.data.entity.AppCircleInfoEntity;
import com.torvenix.downframework.data.entity.AppInfo;

public class DownloadItem extends JSectionEntity {


    public boolean headerFlag;
    public boolean expanded;
    public String headerTitle;

    public AppInfo appInfo;
    public AppCircleInfoEntity circleInfo;

    public void setAppInfo(AppInfo appInfo){
        this.appInfo = appInfo;
    }

    public AppInfo getAppInfo(){
        return this.appInfo;
    }

    /**
     * Row constructor leaves headerFlag false, so isHeader reports this as an app row and the
     * header fields stay null.
     */
    public DownloadItem(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public DownloadItem(boolean hasHeader, String headerTitle, boolean expanded) {
        this.headerFlag = hasHeader;
        this.expanded = expanded;
        this.headerTitle = headerTitle;
    }

    /**
     * Only meaningful for header entries; app rows report false unless the public field is set
     * directly.
     */
    public boolean isExpanded() {
        return expanded;
    }


    public String getHeader() {
        return headerTitle;
    }

    @Override
    public boolean isHeader() {
        return headerFlag;
    }

    public AppCircleInfoEntity getCircleInfo() {
        return circleInfo;
    }

    public void setCircleInfo(AppCircleInfoEntity circleInfo) {
        this.circleInfo = circleInfo;
    }
}
