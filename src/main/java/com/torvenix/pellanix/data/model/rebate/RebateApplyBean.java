/*
 * Models a rebate application list as an int status plus content entries, each pairing an app with
 * a hint text and corner marks. Each entry and its nested app can be packed into an Android Parcel
 * and rebuilt, and each entry supplies picker text so the list can feed a picker view directly.
 * Rebuilding reads fields back in exactly the order writeToParcel wrote them: app, then hint, and
 * inside the app id, taurusGameId, name, icon.
 */
package com.torvenix.pellanix.data.model.rebate;

import android.os.Parcel;
import android.os.Parcelable;

import com.pellanix.basecommonlib.entity.AppCornerMarkEntity;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class RebateApplyBean {

    private int status;
    private List<ContentBean> content;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * The only constructor takes a Parcel, so new entries come from CREATOR or from code allowed
     * to call a protected constructor.
     */
    public static class ContentBean implements Parcelable ,IPickerViewData{


        /**
         * Lets Android rebuild entries from a Parcel and size arrays for typed array reads.
         */
        public static final Parcelable.Creator<ContentBean> CREATOR = new Parcelable.Creator<ContentBean>() {
            @Override
            public com.torvenix.pellanix.data.model.rebate.RebateApplyBean.ContentBean createFromParcel(Parcel source) {
                return new com.torvenix.pellanix.data.model.rebate.RebateApplyBean.ContentBean(source);
            }

            @Override
            public com.torvenix.pellanix.data.model.rebate.RebateApplyBean.ContentBean[] newArray(int size) {
                return new com.torvenix.pellanix.data.model.rebate.RebateApplyBean.ContentBean[size];
            }
        };

        private AppBean app;
        private String rebateHint ;
        // corner marks are not written to the parcel
        private List<AppCornerMarkEntity> appCornerMarks;

        /**
         * Reads app then hint, matching writeToParcel; changing either side alone shifts every
         * later read. After rebuilding, appCornerMarks stays null.
         */
        protected ContentBean(Parcel in) {
            // The AppBean class loader is passed so the nested parcelable can be found when the
            // default loader cannot see it.
            this.app = in.readParcelable(AppBean.class.getClassLoader());
            this.rebateHint = in.readString();
        }

        public AppBean getApp() {
            return app;
        }

        public void setApp(AppBean app) {
            this.app = app;
        }

        public String getRebateHint() {
            return rebateHint;
        }

        public void setRebateHint(String rebateHint) {
            this.rebateHint = rebateHint;
        }

        public List<AppCornerMarkEntity> getAppCornerMarks() {
            return appCornerMarks;
        }

        public void setAppCornerMarks(List<AppCornerMarkEntity> appCornerMarks) {
            this.appCornerMarks = appCornerMarks;
        }

        @Override
        public int describeContents() {
            // Zero means the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A null app is written as null and read back as null, so getApp can return null after
            // a round trip.
            dest.writeParcelable(this.app, flags);
            dest.writeString(this.rebateHint);
        }

        @Override
        public String getPickerViewText() {
             // Falls back to an empty string when no app is set; a set app with a null name still
             // returns null.
             if(this.app!=null){
                 return this.app.getName();
             }
            return "";
        }

        /**
         * Parcelable app summary nested in an entry; its fields travel in a fixed order.
         */
        public static class AppBean implements Parcelable {
            public static final Parcelable.Creator<AppBean> CREATOR = new Parcelable.Creator<AppBean>() {
                @Override
                public AppBean createFromParcel(Parcel source) {
                    return new AppBean(source);
                }

                @Override
                public AppBean[] newArray(int size) {
                    return new AppBean[size];
                }
            };

            private int id;
            private int taurusGameId;
            private String name;
            private String icon;

            /**
             * Reads id, taurusGameId, name, icon in that order, matching writeToParcel below.
             */
            protected AppBean(Parcel in) {
                this.id = in.readInt();
                this.taurusGameId = in.readInt();
                this.name = in.readString();
                this.icon = in.readString();
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getTaurusGameId() {
                return taurusGameId;
            }

            public void setTaurusGameId(int taurusGameId) {
                this.taurusGameId = taurusGameId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Write order must stay in step with the Parcel constructor.
                dest.writeInt(this.id);
                dest.writeInt(this.taurusGameId);
                dest.writeString(this.name);
                dest.writeString(this.icon);
            }
        }
    }
}
