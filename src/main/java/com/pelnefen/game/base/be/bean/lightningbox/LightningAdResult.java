/*
 * Holds one ad response as a tree of mutable data holders with no logic of their own. The
 * top-level result carries a code, some identifying strings and a list of bids. Each bid holds one
 * native block, and that block holds one link object, with its tracker lists and download tracker
 * group, plus a list of asset objects. Data enters only through setters or field reflection and
 * leaves only through getters. Each getter returns the stored object itself, so changes a caller
 * makes to a returned list change the holder. Every nested class is static, so each can be built
 * without an instance of the class around it.
 */
package com.pelnefen.game.base.be.bean.lightningbox;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Keeps this class and its members from being removed or renamed when the app is shrunk, so code
 * that reaches its fields or accessors by name still finds them.
 */
@Keep
public class LightningAdResult {

    /**
     * Stays 0 until set. A primitive int cannot be null, so a missing value and a real 0 look the
     * same here, and nothing in this class checks or interprets the number.
     */
    private int code;
    /**
     * Separate from the ad_system fields in BidBean and ExtraInfoBean. Each of the three is stored
     * on its own, so setting one never changes the others.
     */
    private String ad_system;
    private String id;
    private String version;
    /**
     * Accessor names repeat these field names exactly, leading and trailing underscores included.
     * Renaming a field means renaming its getter and setter too, or they stop matching.
     */
    private String __ecsname__;
    private String __hostname__;
    private String __git_branch_name__;
    private String __git_commit_times__;
    private String __git_last_update_time__;
    /**
     * Null until setBid is called, so callers must check for null as well as for an empty list
     * before they loop over it.
     */
    private List<BidBean> bid;

    /**
     * Returns the raw int with no mapping to named states; any meaning of particular values is
     * decided by the caller.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String get__git_branch_name__() {
        return __git_branch_name__;
    }

    public void set__git_branch_name__(String __git_branch_name__) {
        this.__git_branch_name__ = __git_branch_name__;
    }

    public String get__ecsname__() {
        return __ecsname__;
    }

    public void set__ecsname__(String __ecsname__) {
        this.__ecsname__ = __ecsname__;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String get__hostname__() {
        return __hostname__;
    }

    public void set__hostname__(String __hostname__) {
        this.__hostname__ = __hostname__;
    }

    public String get__git_commit_times__() {
        return __git_commit_times__;
    }

    public void set__git_commit_times__(String __git_commit_times__) {
        this.__git_commit_times__ = __git_commit_times__;
    }

    public String getAd_system() {
        return ad_system;
    }

    public void setAd_system(String ad_system) {
        this.ad_system = ad_system;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String get__git_last_update_time__() {
        return __git_last_update_time__;
    }

    public void set__git_last_update_time__(String __git_last_update_time__) {
        this.__git_last_update_time__ = __git_last_update_time__;
    }

    /**
     * Hands back the stored list without copying, so adding or removing bids through the returned
     * reference changes this result directly.
     */
    public List<BidBean> getBid() {
        return bid;
    }

    /**
     * Stores the given reference as it is, with no copy and no null check. A later change to the
     * caller's list shows up here, and passing null clears the bids.
     */
    public void setBid(List<BidBean> bid) {
        this.bid = bid;
    }

    /**
     * One entry of the bid list. It is static, so it holds no reference to a LightningAdResult and
     * can be built and filled on its own.
     */
    public static class BidBean {

        private String impid; // 广告位ID
        private String crid; // 创意ID
        private String ad_system; // 广告平台
        /**
         * Null until set, and nothing here creates a default, so every read through it has to
         * handle its absence.
         */
        private AdmnativeBean admnative; // 广告数据
        /**
         * Plain string with no format check; null until set.
         */
        private String purpose;
        private String uuid; // 创意全局唯一标识符
        /**
         * Independent of LinkBean's action field. The two are read and written separately and both
         * default to 0.
         */
        private int action;

        public int getAction() {
            return action;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        /**
         * Reaching one link URL takes four steps: getBid(), then a list element, then
         * getAdmnative(), then getLink(). Any of those steps can give null, because none of the
         * holders fills in defaults.
         */
        public AdmnativeBean getAdmnative() {
            return admnative;
        }

        public void setAdmnative(AdmnativeBean admnative) {
            this.admnative = admnative;
        }

        public String getCrid() {
            return crid;
        }

        public void setCrid(String crid) {
            this.crid = crid;
        }

        public String getAd_system() {
            return ad_system;
        }

        public void setAd_system(String ad_system) {
            this.ad_system = ad_system;
        }

        public String getImpid() {
            return impid;
        }

        public void setImpid(String impid) {
            this.impid = impid;
        }

        public String getPurpose() {
            return purpose;
        }

        public void setPurpose(String purpose) {
            this.purpose = purpose;
        }

        /**
         * Groups the click-through link and the creative assets of one bid; both stay null until
         * set.
         */
        public static class AdmnativeBean {

            /**
             * Held as an int, unlike the String identifiers on BidBean, so it can only carry
             * values in int range and defaults to 0.
             */
            private int ad_id;
            private LinkBean link; // 创意跳转地址
            private List<AssetsBean> assets; // 创意素材
            /**
             * A list of strings with no format check on its entries; null and empty are different
             * states that callers see.
             */
            private List<String> imptrackers; // 创意展现监测

            public int getAd_id() {
                return ad_id;
            }

            public void setAd_id(int ad_id) {
                this.ad_id = ad_id;
            }

            public LinkBean getLink() {
                return link;
            }

            public void setLink(LinkBean link) {
                this.link = link;
            }

            /**
             * Returns the live list, so sorting or filtering it in place reorders the assets this
             * holder keeps.
             */
            public List<AssetsBean> getAssets() {
                return assets;
            }

            public void setAssets(List<AssetsBean> assets) {
                this.assets = assets;
            }

            public List<String> getImptrackers() {
                return imptrackers;
            }

            public void setImptrackers(List<String> imptrackers) {
                this.imptrackers = imptrackers;
            }

            /**
             * One destination plus many tracker lists. Each list is a separate field that may be
             * null, empty or filled regardless of the others, so callers check each one before
             * use.
             */
            public static class LinkBean {

                private int action; // 跳转type
                private String url; // 跳转地址
                private List<String> clicktrackers; // 点击监测
                /**
                 * A single object that groups four stage lists, not a list itself, so a null here
                 * hides all four stages at once.
                 */
                private DownloadtrackersBean downloadtrackers; // 下载行为监测
                /**
                 * Like the other tracker lists in this class, null until set and returned as
                 * stored by its getter.
                 */
                private List<String> jumptrackers;
                private List<String> exitdetailtrackers;
                private List<String> errortrackers;
                private List<String> finishplaytrackers; // 完成播放
                private List<String> activetrackers;
                private List<String> effectiveclicktrackers; // 有效点击监测
                private List<String> effectivejumptrackers; // 有效跳转
                private String app_name; // 应用名称
                private String package_name; // 应用包名
                /**
                 * Double-underscore name, kept verbatim in its getter and setter, so it must be
                 * renamed together with them.
                 */
                private String __action_tip__; // 行为提示
                /**
                 * An int, not a boolean, so any value is accepted; it reads 0 when never set.
                 */
                private int dynamic_download;

                public String getApp_name() {
                    return app_name;
                }

                public void setApp_name(String app_name) {
                    this.app_name = app_name;
                }

                public String getPackage_name() {
                    return package_name;
                }

                public void setPackage_name(String package_name) {
                    this.package_name = package_name;
                }

                public int getDynamic_download() {
                    return dynamic_download;
                }

                public void setDynamic_download(int dynamic_download) {
                    this.dynamic_download = dynamic_download;
                }

                public String get__action_tip__() {
                    return __action_tip__;
                }

                public void set__action_tip__(String __action_tip__) {
                    this.__action_tip__ = __action_tip__;
                }

                /**
                 * May return null even when other tracker lists on this link are set, since the
                 * group is filled separately from them.
                 */
                public DownloadtrackersBean getDownloadtrackers() {
                    return downloadtrackers;
                }

                public void setDownloadtrackers(DownloadtrackersBean downloadtrackers) {
                    this.downloadtrackers = downloadtrackers;
                }

                /**
                 * Returned as stored, with no check that it is well formed or non-empty.
                 */
                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                /**
                 * Primitive int, so an absent action and an action of 0 cannot be told apart from
                 * this getter.
                 */
                public int getAction() {
                    return action;
                }

                public void setAction(int action) {
                    this.action = action;
                }

                /**
                 * Like every list getter here, gives back the stored reference or null, never a
                 * fresh copy.
                 */
                public List<String> getFinishplaytrackers() {
                    return finishplaytrackers;
                }

                public void setFinishplaytrackers(List<String> finishplaytrackers) {
                    this.finishplaytrackers = finishplaytrackers;
                }

                public List<String> getEffectiveclicktrackers() {
                    return effectiveclicktrackers;
                }

                public void setEffectiveclicktrackers(List<String> effectiveclicktrackers) {
                    this.effectiveclicktrackers = effectiveclicktrackers;
                }

                public List<String> getClicktrackers() {
                    return clicktrackers;
                }

                public void setClicktrackers(List<String> clicktrackers) {
                    this.clicktrackers = clicktrackers;
                }

                public List<String> getJumptrackers() {
                    return jumptrackers;
                }

                public void setJumptrackers(List<String> jumptrackers) {
                    this.jumptrackers = jumptrackers;
                }

                public List<String> getEffectivejumptrackers() {
                    return effectivejumptrackers;
                }

                public void setEffectivejumptrackers(List<String> effectivejumptrackers) {
                    this.effectivejumptrackers = effectivejumptrackers;
                }

                public List<String> getActivetrackers() {
                    return activetrackers;
                }

                public void setActivetrackers(List<String> activetrackers) {
                    this.activetrackers = activetrackers;
                }

                public List<String> getErrortrackers() {
                    return errortrackers;
                }

                public void setErrortrackers(List<String> errortrackers) {
                    this.errortrackers = errortrackers;
                }

                public List<String> getExitdetailtrackers() {
                    return exitdetailtrackers;
                }

                public void setExitdetailtrackers(List<String> exitdetailtrackers) {
                    this.exitdetailtrackers = exitdetailtrackers;
                }

                /**
                 * The four stage lists are independent. A response may fill some and leave the
                 * rest null, and the getters do not substitute empty lists.
                 */
                public static class DownloadtrackersBean {
                    private List<String> startdownload;// 开始下载
                    private List<String> finishdownload; // 完成下载
                    private List<String> finishinstall; // 结束安装
                    private List<String> startinstall; // 开始安装

                    public List<String> getStartdownload() {
                        return startdownload;
                    }

                    public void setStartdownload(List<String> startdownload) {
                        this.startdownload = startdownload;
                    }

                    public List<String> getFinishdownload() {
                        return finishdownload;
                    }

                    public void setFinishdownload(List<String> finishdownload) {
                        this.finishdownload = finishdownload;
                    }

                    public List<String> getFinishinstall() {
                        return finishinstall;
                    }

                    public void setFinishinstall(List<String> finishinstall) {
                        this.finishinstall = finishinstall;
                    }

                    public List<String> getStartinstall() {
                        return startinstall;
                    }

                    public void setStartinstall(List<String> startinstall) {
                        this.startinstall = startinstall;
                    }
                }


            }

            /**
             * One creative asset. Numeric fields default to 0 and strings to null, so callers see
             * a missing value as 0 or null.
             */
            public static class AssetsBean {

                private int creative_type;// 创意类型
                private int id; // 素材id
                private String title; // 素材标题
                private String data; // 数据内容
                /**
                 * An int, not a boolean, and no setter limits it to 0 or 1, so any int it is given
                 * is kept as it is.
                 */
                private int required; // 是否必需
                private String video_url; // 视频地址
                /**
                 * Float keeps fractions, but only about seven significant digits, so 12.3456789 is
                 * stored as 12.345679.
                 */
                private float duration; // 视频播放的时间
                /**
                 * Width and height both default to 0. Dividing one by the other needs a zero
                 * check, and int division turns 1280 by 720 into 1, not 1.78, unless one side is
                 * cast to a floating type first.
                 */
                private int video_width;
                private int video_height;
                private int comment_num;
                private int star;

                /**
                 * Returns the stored int as it is, with no conversion to a boolean.
                 */
                public int getRequired() {
                    return required;
                }

                public void setRequired(int required) {
                    this.required = required;
                }

                public int getStar() {
                    return star;
                }

                public void setStar(int star) {
                    this.star = star;
                }

                public String getVideo_url() {
                    return video_url;
                }

                public void setVideo_url(String video_url) {
                    this.video_url = video_url;
                }

                public int getComment_num() {
                    return comment_num;
                }

                public void setComment_num(int comment_num) {
                    this.comment_num = comment_num;
                }

                /**
                 * Returns the float as stored, including negative or NaN values, since the setter
                 * does not check them.
                 */
                public float getDuration() {
                    return duration;
                }

                public void setDuration(float duration) {
                    this.duration = duration;
                }

                public int getVideo_width() {
                    return video_width;
                }

                public void setVideo_width(int video_width) {
                    this.video_width = video_width;
                }

                public String getData() {
                    return data;
                }

                public void setData(String data) {
                    this.data = data;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getCreative_type() {
                    return creative_type;
                }

                public void setCreative_type(int creative_type) {
                    this.creative_type = creative_type;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                /**
                 * Declared among the accessors, but where a field sits in the class does not
                 * change its default, so it is 0 until set. As a long it holds values beyond int
                 * range.
                 */
                private long exp_st;

                /**
                 * Returns 0 when never set, the same as an explicit 0.
                 */
                public long getExp_st() {
                    return exp_st;
                }

                public void setExp_st(long exp_st) {
                    this.exp_st = exp_st;
                }

                /**
                 * Primitive int, so it reads 0 both when absent and when set to 0; nothing here
                 * compares it with exp_st.
                 */
                private int exp_timeout;

                public int getVideo_height() {
                    return video_height;
                }

                public void setVideo_height(int video_height) {
                    this.video_height = video_height;
                }

                /**
                 * No unit conversion happens here; the raw int is returned.
                 */
                public int getExp_timeout() {
                    return exp_timeout;
                }

                public void setExp_timeout(int exp_timeout) {
                    this.exp_timeout = exp_timeout;
                }

                /**
                 * Declared last but behaves like the other strings: null until set, and stored
                 * without any check.
                 */
                private String logo_url;

                public String getLogo_url() {
                    return logo_url;
                }

                public void setLogo_url(String logo_url) {
                    this.logo_url = logo_url;
                }
            }
        }

        /**
         * A flat holder nested in BidBean. Ints default to 0, doubles to 0.0 and strings to null,
         * and no setter checks its input.
         */
        public static class ExtraInfoBean {

            /**
             * An int like the other id-style fields here, so values outside int range cannot be
             * held.
             */
            private int agt_id;
            private int c_gen;
            private String addata_name;
            /**
             * Separate from BidBean's uuid. Both hold strings but are stored and set
             * independently.
             */
            private String uuid;
            private int pid;
            private int ad_user_id;
            private String p_index;
            /**
             * The first of several doubles. A primitive double cannot be null, so a missing value
             * and a real 0.0 both read as 0.0.
             */
            private double sop;
            private double cop;
            private double crtc;
            private double spr;
            private String m_version;
            private double surtc;
            private double srtc;
            private double supmc;
            private String sindus;
            private double suop;
            private String deid;
            private double sucop;
            private String cts;
            private String m_name;
            private String indus;
            /**
             * A third independent ad_system field, separate from the ones on the result and on the
             * bid.
             */
            private String ad_system;
            private int sauid;
            private String put_scope;
            private String st;
            private int suauid;
            private double scop;
            private String cam_rt;
            private double cpr;
            /**
             * An int, not a boolean; it defaults to 0 and accepts any value.
             */
            private int cache;
            private int suindex;
            private String cindus;
            /**
             * Plain int with no range check; negative values are kept as given.
             */
            private int tasize;
            private String suindus;

            public int getSuindex() {
                return suindex;
            }

            public void setSuindex(int suindex) {
                this.suindex = suindex;
            }

            public int getAgt_id() {
                return agt_id;
            }

            public void setAgt_id(int agt_id) {
                this.agt_id = agt_id;
            }

            /**
             * Returns the double exactly as set, NaN and infinities included, since the setter
             * does not filter them.
             */
            public double getCrtc() {
                return crtc;
            }

            public void setCrtc(double crtc) {
                this.crtc = crtc;
            }

            /**
             * Reads 0 when never set, which matches an explicit 0.
             */
            public int getPid() {
                return pid;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public double getSpr() {
                return spr;
            }

            public void setSpr(double spr) {
                this.spr = spr;
            }

            public int getAd_user_id() {
                return ad_user_id;
            }

            public void setAd_user_id(int ad_user_id) {
                this.ad_user_id = ad_user_id;
            }

            public String getSuindus() {
                return suindus;
            }

            public void setSuindus(String suindus) {
                this.suindus = suindus;
            }

            public double getSop() {
                return sop;
            }

            public void setSop(double sop) {
                this.sop = sop;
            }

            public String getAddata_name() {
                return addata_name;
            }

            public void setAddata_name(String addata_name) {
                this.addata_name = addata_name;
            }

            public int getC_gen() {
                return c_gen;
            }

            public void setC_gen(int c_gen) {
                this.c_gen = c_gen;
            }

            /**
             * Held as a string even though its name suggests an index, so no numeric parsing or
             * range check happens here.
             */
            public String getP_index() {
                return p_index;
            }

            public void setP_index(String p_index) {
                this.p_index = p_index;
            }

            public int getSuauid() {
                return suauid;
            }

            public void setSuauid(int suauid) {
                this.suauid = suauid;
            }

            public String getCam_rt() {
                return cam_rt;
            }

            public void setCam_rt(String cam_rt) {
                this.cam_rt = cam_rt;
            }

            public String getIndus() {
                return indus;
            }

            public void setIndus(String indus) {
                this.indus = indus;
            }

            public int getSauid() {
                return sauid;
            }

            public void setSauid(int sauid) {
                this.sauid = sauid;
            }

            public int getTasize() {
                return tasize;
            }

            public void setTasize(int tasize) {
                this.tasize = tasize;
            }

            public String getM_name() {
                return m_name;
            }

            public void setM_name(String m_name) {
                this.m_name = m_name;
            }

            public double getCop() {
                return cop;
            }

            public void setCop(double cop) {
                this.cop = cop;
            }

            public double getSurtc() {
                return surtc;
            }

            public void setSurtc(double surtc) {
                this.surtc = surtc;
            }

            public String getM_version() {
                return m_version;
            }

            public void setM_version(String m_version) {
                this.m_version = m_version;
            }

            public String getCts() {
                return cts;
            }

            public void setCts(String cts) {
                this.cts = cts;
            }

            public String getAd_system() {
                return ad_system;
            }

            public void setAd_system(String ad_system) {
                this.ad_system = ad_system;
            }

            /**
             * Returns the raw int; any meaning of particular values is decided by the caller.
             */
            public int getCache() {
                return cache;
            }

            public void setCache(int cache) {
                this.cache = cache;
            }

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public String getSt() {
                return st;
            }

            public void setSt(String st) {
                this.st = st;
            }

            public String getCindus() {
                return cindus;
            }

            public void setCindus(String cindus) {
                this.cindus = cindus;
            }

            public String getPut_scope() {
                return put_scope;
            }

            public void setPut_scope(String put_scope) {
                this.put_scope = put_scope;
            }

            public double getSuop() {
                return suop;
            }

            public void setSuop(double suop) {
                this.suop = suop;
            }

            public String getDeid() {
                return deid;
            }

            public void setDeid(String deid) {
                this.deid = deid;
            }

            public double getScop() {
                return scop;
            }

            public void setScop(double scop) {
                this.scop = scop;
            }

            public String getSindus() {
                return sindus;
            }

            public void setSindus(String sindus) {
                this.sindus = sindus;
            }

            public double getSrtc() {
                return srtc;
            }

            public void setSrtc(double srtc) {
                this.srtc = srtc;
            }

            public double getCpr() {
                return cpr;
            }

            public void setCpr(double cpr) {
                this.cpr = cpr;
            }

            public double getSucop() {
                return sucop;
            }

            public void setSucop(double sucop) {
                this.sucop = sucop;
            }

            public double getSupmc() {
                return supmc;
            }

            /**
             * Like every setter in this file, it overwrites the previous value outright, with no
             * range, sign or NaN check.
             */
            public void setSupmc(double supmc) {
                this.supmc = supmc;
            }
        }
    }
}
