package com.torvenix.pellanix.util;

import com.torvenix.pellanix.basecommons.bean.RedPointInfo;

import java.util.List;

public class RedPointHandle {

    private List<RedPointInfo> redPointInfos;
    public static String CODE_BMB = "bmb";
    public static String CODE_VIP = "vip";
    public static String CODE_ACTIVITY = "activity";
    public static String CODE_KQB = "kqb";
    public static int DEFAULT_READED = 1;
    public static int DEFAULT_UNREAD = 0;


    public List<RedPointInfo> getRedPointInfos() {
        return redPointInfos;
    }

    public void setRedPointInfos(List<RedPointInfo> redPointInfos) {
        this.redPointInfos = redPointInfos;
    }

    public RedPointHandle(List<RedPointInfo> redPointInfos) {
        this.redPointInfos = redPointInfos;
    }


    public boolean isShowRedPoint(String code) {
        if (redPointInfos != null) {
            for (RedPointInfo redInfo : redPointInfos) {
                if (redInfo.getCode() != null && redInfo.getCode().equals(code)) {
                    return redInfo.getReadStatus() == DEFAULT_UNREAD;
                }
            }
        }
        return false;
    }

    public boolean isShowBMBRedPoint() {
        return isShowRedPoint(CODE_BMB);
    }

    /**
     * 是否展示卡券包红点
     */
    public boolean isShowCardRedPoint() {
        return isShowRedPoint(CODE_KQB);
    }

    /**
     * 是否展示VIP红点
     */
    public boolean isShowVipRedPoint() {
        return isShowRedPoint(CODE_VIP);
    }


    public boolean isShowRedPoint(String code, String childCode) {
        if (redPointInfos != null) {
            for (RedPointInfo redInfo : redPointInfos) {
                if (redInfo.getCode() != null && redInfo.getCode().equals(code)) {
                    List<RedPointInfo.ChildFunctionBean> childFunctionBeans = redInfo.getChildFunction();
                    if (childFunctionBeans != null) {
                        for (RedPointInfo.ChildFunctionBean childFunction : childFunctionBeans) {
                            if (childFunction.getCode() != null && childFunction.getCode().equals(childCode)) {
                                return childFunction.getReadStatus() == DEFAULT_UNREAD;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }


    public void unShowRedPoint(String code, String childCode) {
        if (redPointInfos != null) {
            for (int i = 0; i < redPointInfos.size(); i++) {
                RedPointInfo redInfo = redPointInfos.get(i);
                if (redInfo.getCode() != null && redInfo.getCode().equals(code)) {
                    List<RedPointInfo.ChildFunctionBean> childFunctionBeans = redInfo.getChildFunction();
                    if (childFunctionBeans != null) {
                        for (int y = 0; y < childFunctionBeans.size(); y++) {
                            RedPointInfo.ChildFunctionBean childFunction = childFunctionBeans.get(y);
                            if (childFunction.getCode() != null && childFunction.getCode().equals(childCode) && childFunction.getReadStatus() == DEFAULT_UNREAD) {
                                redPointInfos.get(i).getChildFunction().get(y).setReadStatus(DEFAULT_READED);
                            }
                        }
                    }
                }
            }
        }
    }

    public boolean unShowRedPoint(String code) {
        if (redPointInfos != null) {
            for (RedPointInfo redInfo : redPointInfos) {
                if (redInfo.getCode() != null && redInfo.getCode().equals(code)) {
                    if (redInfo.getReadStatus() == DEFAULT_UNREAD) {
                        redInfo.setReadStatus(DEFAULT_READED);
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
