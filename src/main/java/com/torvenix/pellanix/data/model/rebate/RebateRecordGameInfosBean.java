package com.torvenix.pellanix.data.model.rebate;

import com.torvenix.pellanix.welfarecenter.bean.RebateRecordGameInfosBean.AppBean;
import com.torvenix.pellanix.welfarecenter.bean.RebateRecordGameInfosBean.AppDetailBean;
import com.torvenix.pellanix.welfarecenter.bean.RebateRecordGameInfosBean.ChildUserInfoBean;
import com.torvenix.pellanix.welfarecenter.bean.RebateRecordGameInfosBean.RebateApplicationBean;

/**
 * Response wrapper for one earlier rebate application, which the re-apply screen fills its form from.
 */
public class RebateRecordGameInfosBean {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private RebateApplicationBean rebateApplication;
        private AppBean app;
        private ChildUserInfoBean childUserInfo;
        private AppDetailBean appDetail;

        public RebateApplicationBean getRebateApplication() {
            return rebateApplication;
        }

        public AppBean getApp() {
            return app;
        }

        public ChildUserInfoBean getChildUserInfo() {
            return childUserInfo;
        }

        public AppDetailBean getAppDetail() {
            return appDetail;
        }
    }
}
