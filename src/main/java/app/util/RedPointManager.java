/*
 * Holds server-supplied red-dot lists and answers, by code string, whether a dot or one of its
 * children is unread, and what badge number to show. The lists are searched linearly by code. The
 * query methods stop at the first entry whose code matches, while markChildRead keeps scanning and
 * marks every matching child. Read state is changed in place on the list elements, so later
 * queries on the same lists see it. Null lists answer as no dot and zero.
 */
package app.util;

import android.text.TextUtils;

import com.torvenix.pellanix.basecommons.bean.RedNumberInfo;
import com.torvenix.pellanix.basecommons.bean.RedPointInfo;

import java.util.List;

/**
 * 通用红点
 */
public class RedPointManager {
    /**
     * These are compared only against UNREAD_STATUS, so any other read status counts as read.
     */
    public static int UNREAD_STATUS = 0;
    public static int READ_STATUS = 1;

    /**
     * The codes that the has...Point wrapper methods pass to hasUnreadPoint.
     */
    public static String BMB_CODE = "bmb";
    public static String KQB_CODE = "kqb";
    public static String ACTIVITY_CODE = "activity";
    public static String VIP_CODE = "vip";

    public List<RedPointInfo> pointInfos;
    public List<RedNumberInfo> numberInfos;

    public List<RedPointInfo> getPointInfos() {
        return pointInfos;
    }

    public void setPointInfos(List<RedPointInfo> pointInfos) {
        this.pointInfos = pointInfos;
    }

    public boolean hasKqbPoint() {
        return hasUnreadPoint(KQB_CODE);
    }

    public boolean hasVipPoint() {
        return hasUnreadPoint(VIP_CODE);
    }


    public void setNumberInfos(List<RedNumberInfo> numberInfos) {
        this.numberInfos = numberInfos;
    }

    /**
     * Only the first entry with the given code decides the answer, even if a later entry with the
     * same code is unread. A null code matches nothing, because equals is called on the entry's
     * code.
     */
    public boolean hasUnreadPoint(String code) {
        boolean isShowPoint = false;
        if (pointInfos != null) {
            for (RedPointInfo pointInfo : pointInfos) {
                if (pointInfo.getCode() != null && pointInfo.getCode().equals(code)) {
                    if (pointInfo.getReadStatus() == UNREAD_STATUS) {
                        isShowPoint = true;
                    }
                    return isShowPoint;
                }
            }
        }
        return isShowPoint;
    }

    /**
     * Returns true after it flips one entry from unread to read, and flips only that first one; an
     * already-read match is passed over and the scan goes on to later entries with the same code.
     */
    public boolean markPointRead(String code) {
        if (pointInfos != null) {
            for (RedPointInfo pointInfo : pointInfos) {
                if (pointInfo.getCode() != null && pointInfo.getCode().equals(code)) {
                    if (pointInfo.getReadStatus() == UNREAD_STATUS) {
                        pointInfo.setReadStatus(READ_STATUS);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The first child matching childCode decides the answer, but if a parent has no such child,
     * the scan goes on to later parents with the same code.
     */
    public boolean hasUnreadChild(String code, String childCode) {
        boolean isShowPoint = false;
        if (pointInfos != null) {
            for (RedPointInfo pointInfo : pointInfos) {
                if (pointInfo.getCode() != null && pointInfo.getCode().equals(code)) {

                    List<RedPointInfo.ChildFunctionBean> childFunctions = pointInfo.getChildFunction();
                    if (childFunctions != null) {
                        for (RedPointInfo.ChildFunctionBean child : childFunctions) {
                            if (child.getCode() != null && child.getCode().equals(childCode)) {
                                if (child.getReadStatus() == UNREAD_STATUS) {
                                    isShowPoint = true;
                                }
                                return isShowPoint;
                            }
                        }
                    }
                }
            }
        }
        return isShowPoint;
    }

    public boolean hasBmbPoint() {
        return hasUnreadPoint(BMB_CODE);
    }

    /**
     * 设置新消息是否已读
     */
    public void markChildRead(String code, String childCode) {
        // Unlike markPointRead, this marks every matching child under every matching parent and
        // reports nothing back.
        if (pointInfos != null) {
            for (int k = 0; k < pointInfos.size(); k++) {
                RedPointInfo pointInfo = pointInfos.get(k);
                if (pointInfo.getCode() != null && pointInfo.getCode().equals(code)) {
                    List<RedPointInfo.ChildFunctionBean> childFunctions = pointInfo.getChildFunction();
                    if (childFunctions != null) {
                        for (int i = 0; i < childFunctions.size(); i++) {
                            RedPointInfo.ChildFunctionBean child = childFunctions.get(i);
                            if (child.getCode() != null && child.getCode().equals(childCode)) {
                                if (child.getReadStatus() == UNREAD_STATUS) {
                                    // Reading again through the list indices gives the same
                                    // element as child, so the change lands on the object stored
                                    // in pointInfos.
                                    child = pointInfos.get(k).getChildFunction().get(i);
                                    child.setReadStatus(READ_STATUS);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取通用红点小红数量
     */
    public int getNumber(String code) {
        // Returns the number of the first entry whose code matches and whose number is positive;
        // zero or negative numbers are skipped, so the result is never negative. An empty code or
        // an empty list gives 0.
        if (!TextUtils.isEmpty(code)) {
            if (numberInfos != null && numberInfos.size() > 0) {
                for (RedNumberInfo info : numberInfos) {
                    if (!TextUtils.isEmpty(info.getCode()) && TextUtils.equals(info.getCode(), code) && info.getNumber() > 0) {
                        return info.getNumber();
                    }
                }
            }
        }
        return 0;
    }
}
