/*
 * Holds a response made of a status code, two message strings, a success flag and one ContentBean,
 * which in turn carries listing attributes and a list of TapTapApp items. All three classes are
 * plain mutable holders: every field is private and is read or written only through its getter and
 * setter, with no checks on the values. The success flag is the only value a TapTapEntity receives
 * at construction, and everything else starts at Java's defaults (0, false, null) until a setter
 * runs. TapTapApp adds updateAll, which overwrites one item's fields in place from another item,
 * so a caller can refresh an existing object instead of replacing it.
 */
package com.torvenix.pellanix.data.model.appinfo;

import java.util.List;

/**
 * Because the only constructor takes an argument, Java supplies no no-argument constructor, so
 * every instance must be built with an explicit success flag.
 */
public class TapTapEntity {

   /**
    * Stays 0 until setStatus is called. No method here compares it with requestSuccess, so the two
    * can disagree.
    */
   private int status;
    /**
     * message and msg are separate fields with separate accessors; setting one leaves the other
     * untouched, so a reader must use whichever one the producer filled.
     */
    private String message;
    /**
     * Null until setContent is called, so callers should check it before reaching the nested list.
     */
    private ContentBean content;

    private String msg;

    /**
     * Set by the constructor and changeable later through setRequestSuccess; it is independent of
     * status, message and content.
     */
    private boolean requestSuccess;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Only the success flag is set here; status stays 0 and message, msg and content stay null.
     */
    public TapTapEntity(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Reports the flag as last set by the constructor or by setRequestSuccess.
     */
    public boolean isRequestSuccess() {
        return requestSuccess;
    }

    public void setRequestSuccess(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    /**
     * Returns the stored ContentBean reference, so changes made through it show up in this entity
     * too.
     */
    public ContentBean getContent() {
        return content;
    }

    /**
     * Stores the reference as given; passing null clears the content.
     */
    public void setContent(ContentBean content) {
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Static nested class, so it can be created without an outer TapTapEntity instance; it
     * describes one content block and its list of app entries.
     */
    public static class ContentBean {
        /**
         * No field is validated; ints default to 0 and Strings to null until their setters run.
         */
        private String conbineId;
        private int id;
        private int isHead;
        private String name;
        private int order;
        private int pageSize;
        private int sortType;
        private String tempDesc;
        private int tempId;
        private String tempName;
        private String tempType;
        private String title;
        private int uiId;
        /**
         * Null until setModelData runs, and a reader must treat a null list and an empty list as
         * separate cases.
         */
        private List<TapTapApp> modelData;

        public String getConbineId() {
            return conbineId;
        }

        public void setConbineId(String conbineId) {
            this.conbineId = conbineId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * isHead is an int, not a boolean, so any int value can be stored; nothing here limits it
         * to 0 or 1.
         */
        public int getIsHead() {
            return isHead;
        }

        public void setIsHead(int isHead) {
            this.isHead = isHead;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        /**
         * Stored as given; nothing here checks it against the size of modelData.
         */
        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getSortType() {
            return sortType;
        }

        public void setSortType(int sortType) {
            this.sortType = sortType;
        }

        public String getTempDesc() {
            return tempDesc;
        }

        public void setTempDesc(String tempDesc) {
            this.tempDesc = tempDesc;
        }

        public int getTempId() {
            return tempId;
        }

        public void setTempId(int tempId) {
            this.tempId = tempId;
        }

        public String getTempName() {
            return tempName;
        }

        public void setTempName(String tempName) {
            this.tempName = tempName;
        }

        public String getTempType() {
            return tempType;
        }

        public void setTempType(String tempType) {
            this.tempType = tempType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getUiId() {
            return uiId;
        }

        public void setUiId(int uiId) {
            this.uiId = uiId;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing items through it
         * changes this bean.
         */
        public List<TapTapApp> getModelData() {
            return modelData;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list are
         * visible here.
         */
        public void setModelData(List<TapTapApp> modelData) {
            this.modelData = modelData;
        }

        /**
         * Static nested item type whose values can be refreshed wholesale from another item
         * through updateAll.
         */
        public static class TapTapApp {
            /**
             * isAdv and downloadUrl are declared above updateAll while the other fields follow it;
             * placement has no effect on behaviour, and updateAll copies both.
             */
            private int isAdv;
            public int getIsAdv() {
                return isAdv;
            }

            public void setIsAdv(int isAdv) {
                this.isAdv = isAdv;
            }

            private String downloadUrl;
            public String getDownloadUrl() {
                return downloadUrl;
            }

            public void setDownloadUrl(String downloadUrl) {
                this.downloadUrl = downloadUrl;
            }



            /**
             * Overwrites this item's fields with the values read from data through its getters,
             * keeping this object's identity so existing references see the new values. String
             * fields copy references, which is enough because Strings are immutable. resourcesId
             * is not among the assigned fields, so it keeps this item's previous value. Passing
             * null throws NullPointerException at the first getter call, before any field changes.
             * Example: if this has appId 5 and data has appId 9, getAppId() returns 9 afterward.
             */
            public void updateAll(TapTapApp data ){
                this.appId = data.getAppId();
                this.appName = data.getAppName();
                this.commenTotal = data.getCommenTotal();
                this.createTime = data.getCreateTime();
                this.groupId = data.getGroupId();
                this.icon = data.getIcon();
                this.id = data.getId();
                this.imgUrl = data.getImgUrl();
                this.jumpKind = data.getJumpKind();
                this.jumpKindName = data.getJumpKindName();
                this.lastModifiedTime = data.getLastModifiedTime();
                this.linkUrl = data.getLinkUrl();
                this.middleTitle = data.getMiddleTitle();
                this.modelId = data.getModelId();
                this.modelIdName = data.getModelIdName();
                this.name = data.getName();
                this.order = data.getOrder();
                this.recommend = data.getRecommend();
                this.recommendName = data.getRecommendName();
                this.sysflag = data.getSysflag();
                this.targetContentId = data.getTargetContentId();
                this.totalScore = data.getTotalScore();
                this.uiName = data.getUiName();
                this.editRecommend = data.getEditRecommend();
                this.isExtAdv = data.getIsExtAdv();
                this.advType = data.getAdvType();
                this.advTypeName = data.getAdvTypeName();
                this.jumpTempType = data.getJumpTempType();
                this.categoryId = data.getCategoryId();
                this.isAdv = data.getIsAdv();
                this.downloadUrl = data.getDownloadUrl();
            }

            /**
             * appId and id are separate ints, and updateAll copies each from its own getter.
             */
            private int appId;
            private String appName;
            private int commenTotal;
            private String createTime;
            private String editRecommend;
            private int groupId;
            private String icon;
            private int id;
            private String imgUrl;
            /**
             * Like isAdv, isExtAdv is an int rather than a boolean, so any int value is accepted.
             */
            private int isExtAdv;
            private int jumpKind;
            private String jumpKindName;
            private String jumpTempType;
            private String lastModifiedTime;
            private String linkUrl;
            private String middleTitle;
            private int modelId;
            private String modelIdName;
            private String name;
            private int order;
            private int recommend;
            private String recommendName;
            private int sysflag;
            private int targetContentId;
            /**
             * The only floating-point field; it defaults to 0.0 and updateAll copies it as a
             * double with no rounding.
             */
            private double totalScore;
            private String uiName;
            private int advType;
            private String advTypeName;
            /**
             * Changed only through setResourcesId; updateAll leaves it untouched.
             */
            private int resourcesId;
            private int categoryId;


            public int getAppId() {
                return appId;
            }

            public void setAppId(int appId) {
                this.appId = appId;
            }

            public String getAppName() {
                return appName;
            }

            public void setAppName(String appName) {
                this.appName = appName;
            }

            public int getCommenTotal() {
                return commenTotal;
            }

            public void setCommenTotal(int commenTotal) {
                this.commenTotal = commenTotal;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getEditRecommend() {
                return editRecommend;
            }

            public void setEditRecommend(String editRecommend) {
                this.editRecommend = editRecommend;
            }

            public int getGroupId() {
                return groupId;
            }

            public void setGroupId(int groupId) {
                this.groupId = groupId;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public int getIsExtAdv() {
                return isExtAdv;
            }

            public void setIsExtAdv(int isExtAdv) {
                this.isExtAdv = isExtAdv;
            }

            public int getJumpKind() {
                return jumpKind;
            }

            public void setJumpKind(int jumpKind) {
                this.jumpKind = jumpKind;
            }

            public String getJumpKindName() {
                return jumpKindName;
            }

            public void setJumpKindName(String jumpKindName) {
                this.jumpKindName = jumpKindName;
            }

            public String getJumpTempType() {
                return jumpTempType;
            }

            public void setJumpTempType(String jumpTempType) {
                this.jumpTempType = jumpTempType;
            }

            public String getLastModifiedTime() {
                return lastModifiedTime;
            }

            public void setLastModifiedTime(String lastModifiedTime) {
                this.lastModifiedTime = lastModifiedTime;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }

            public String getMiddleTitle() {
                return middleTitle;
            }

            public void setMiddleTitle(String middleTitle) {
                this.middleTitle = middleTitle;
            }

            public int getModelId() {
                return modelId;
            }

            public void setModelId(int modelId) {
                this.modelId = modelId;
            }

            public String getModelIdName() {
                return modelIdName;
            }

            public void setModelIdName(String modelIdName) {
                this.modelIdName = modelIdName;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getOrder() {
                return order;
            }

            public void setOrder(int order) {
                this.order = order;
            }

            public int getRecommend() {
                return recommend;
            }

            public void setRecommend(int recommend) {
                this.recommend = recommend;
            }

            public String getRecommendName() {
                return recommendName;
            }

            public void setRecommendName(String recommendName) {
                this.recommendName = recommendName;
            }

            public int getSysflag() {
                return sysflag;
            }

            public void setSysflag(int sysflag) {
                this.sysflag = sysflag;
            }

            public int getTargetContentId() {
                return targetContentId;
            }

            public void setTargetContentId(int targetContentId) {
                this.targetContentId = targetContentId;
            }

            public double getTotalScore() {
                return totalScore;
            }

            public void setTotalScore(double totalScore) {
                this.totalScore = totalScore;
            }

            public String getUiName() {
                return uiName;
            }

            public void setUiName(String uiName) {
                this.uiName = uiName;
            }

            public int getAdvType() {
                return advType;
            }

            public void setAdvType(int advType) {
                this.advType = advType;
            }

            public String getAdvTypeName() {
                return advTypeName;
            }

            public void setAdvTypeName(String advTypeName) {
                this.advTypeName = advTypeName;
            }

            public int getResourcesId() {
                return resourcesId;
            }

            public void setResourcesId(int resourcesId) {
                this.resourcesId = resourcesId;
            }

            public int getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(int categoryId) {
                this.categoryId = categoryId;
            }
        }
    }

}
