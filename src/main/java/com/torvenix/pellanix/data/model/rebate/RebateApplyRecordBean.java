package com.torvenix.pellanix.data.model.rebate;

import com.pellanix.basecommonlib.entity.AppCornerMarkEntity;

import java.util.List;

/**
 * Response wrapper for one page of the user's rebate applications (the record tab).
 */
public class RebateApplyRecordBean {

    private int status;
    private List<ContentBean> content;

    public int getStatus() {
        return status;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * One application: the game it was made for and its state.
     */
    public static class ContentBean {
        private AppBean app;
        private RebateApplicationBean rebateApplication;
        private List<AppCornerMarkEntity> appCornerMarks;

        public AppBean getApp() {
            return app;
        }

        public RebateApplicationBean getRebateApplication() {
            return rebateApplication;
        }

        public List<AppCornerMarkEntity> getAppCornerMarks() {
            return appCornerMarks;
        }

        public static class AppBean {
            private int id;
            private String name;
            private String icon;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }
        }

        public static class RebateApplicationBean {
            private int id;
            private int status;
            private String statusStr;
            private String rebateApplicationStr;
            private List<CdksBean> cdks;

            public int getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public String getStatusStr() {
                return statusStr;
            }

            public String getRebateApplicationStr() {
                return rebateApplicationStr;
            }

            public List<CdksBean> getCdks() {
                return cdks;
            }
        }

        public static class CdksBean {
            private String cdk;

            public String getCdk() {
                return cdk;
            }
        }
    }
}
