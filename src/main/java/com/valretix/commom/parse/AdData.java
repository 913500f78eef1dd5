/*
 * Models one ad response as a bid record that holds a list of ad entries, and splits each entry
 * into basic info, event-tracking URL lists and extra display settings. Each model reads itself
 * from a JSONObject with opt lookups, writes itself back to JSON under the same keys, and
 * implements Parcelable so it can cross Android Parcels. In every class the Parcel constructor
 * reads fields in exactly the order writeToParcel writes them. On decode, AdData copies its own
 * ids, type and current block id into each AdInfo through init before decoding that entry, so the
 * block id must be set first. findAdData then picks the first entry whose three parts are all
 * present.
 */
package com.valretix.commom.parse;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Top-level bid model. Its JSON and Parcel forms carry different fields: blockId and usedTime
 * travel only through the Parcel, while JSON carries dspId, bidId, outBidId, adType and the adInfo
 * array.
 */
public class AdData extends BaseModel implements Parcelable, Cloneable{
    // 激励视频
    public static final int AD_TYPE_VIDEO = 1;
    // 插屏
    public static final int AD_TYPE_INTERSTITIAL = 2;
    //自渲染插屏
    public static final int AD_TYPE_DIY = 3;
    // 开屏
    public static final int AD_TYPE_SPLASH = 4;
    // 原生原声
    public static final int AD_TYPE_NATIVE = 5;
    // 模版原声
    public static final int AD_TYPE_EXPRESS_NATIVE = 11;
    // 信息流
    public static final int AD_TYPE_FEED_AD = 8;
    // 横幅
    public static final int AD_TYPE_BANNER = 7;
    //自渲染原声
    public static final int AD_TYPE_FIXED_NATIVE = 10;
    //互动插屏
    public static final int AD_TYPE_REWARD_INTERACTION_AD = 9;
    // 第三方SDK
    public static final int AD_TYPE_SDK = 0;

    public static final int INSTALL_TYPE_FILTRATION = 1;
    public static final int INSTALL_TYPE_UNLIMITED = 2;

    // param Constant
    public static final String KEY_AD_DATA = "AdData";
    /**
     * Top-level keys read by decode and written by encode. KEY_AD_TYPE and KEY_AD_INFO belong to
     * the same object.
     */
    public static final String KEY_BID_ID ="bidId";
    public static final String KEY_OUT_BID_ID = "outBidId";
    public static final String KEY_DSP_ID = "dspId";

    /**
     * Apart from KEY_SCORE, KEY_AD_INFO and KEY_BASIC_INFO, the keys from here through
     * KEY_ICON_URL name fields of the basicInfo object that BasicInfo reads and writes.
     * KEY_BASIC_INFO is the key AdInfo uses for that object, and KEY_SCORE is read by ExtraInfo.
     */
    public static final String KEY_CURRENCY = "currency";
    public static final String KEY_CHARGE_TYPE = "chargeType";
    public static final String KEY_PRICE = "price";
    public static final String KEY_AD_ID = "adId";
    public static final String KEY_AD_UNIT_ID = "adUnitId";
    public static final String KEY_ORIGINALITY_ID  = "originalityId";
    public static final String KEY_AD_NAME  = "adName";
    public static final String KEY_AD_DESC  = "adDesc";
    public static final String KEY_TARGET_URL  = "targetUrl";
    public static final String KEY_JUMP_TYPE  = "jumpType";
    public static final String KEY_SCORE = "score";
    public static final String KEY_PACKAGE_NAME = "packageName";
    public static final String KEY_INSTALL_DIRECT_TYPE = "installDirectType";
    public static final String KEY_DEEP_LINK = "deepLink";
    public static final String KEY_AD_INFO = "adInfo";
    public static final String KEY_BASIC_INFO = "basicInfo";
    public static final String KEY_FILE_SUM = "fileSum";
    public static final String KEY_ICON_URL = "iconUrl";

    public static final String KEY_AD_TYPE = "adType";

    public static final int JUMP_TYPE_SILENT_DOWNLOAD = 0;
    public static final int JUMP_TYPE_APP_STORE = 1;
    public static final int JUMP_TYPE_SYSTEM_BROWSER = 2;
    public static final int JUMP_TYPE_DIY_BROWSER = 3;
    public static final int JUMP_TYPE_NOTIFICATION = 7;

    /**
     * Keys of the four string arrays inside the eventTraking object. EventTraking maps the click,
     * show, video-end and HTML-close arrays to its four lists.
     */
    public static final String KEY_CLICK_URL = "reportDataClickUrl";
    public static final String KEY_SHOW_URL = "reportDataShowUrl";
    public static final String KEY_VIDEO_END_URL = "reportDataVideoEndUrl";
    public static final String KEY_HTML_CLOSE_URL = "reportDataHtmlCloseUrl";

    public static final String KEY_EXTRA_DATA = "extra_data";
    /**
     * Apart from KEY_EVENT_TRAKING, the keys from here on name fields of the extraInfo object
     * handled by ExtraInfo. KEY_EVENT_TRAKING is the key AdInfo uses for the tracking object
     * inside each entry.
     */
    public static final String KEY_VIDEO_URL = "videoUrl";
    public static final String KEY_HTML_URL = "htmlUrl";
    public static final String KEY_MUTE_BTN = "isShowMuteButton";
    public static final String KEY_CLOSE_BTN = "isShowCloseButton";
    public static final String KEY_CLOSE_BTN_DELAYSHOW = "isCloseButtonDelayShow";
    public static final String KEY_CLOSE_BTN_DELAYSHOWTIMES = "closeButtonDelayShowTimes";
    public static final String KEY_CLOSE_URL = "closeButtonUrl";
    public static final String KEY_DOWNLOAD_BTN = "isShowDownloadButton";
    public static final String KEY_PROGRESS_BTN = "isShowProgressButton";
    public static final String KEY_IMG_URLS = "imgUrls";
    public static final String KEY_APP_NAME = "appName";
    public static final String KEY_LABEL_URL = "boutiqueLabelUrl";
    public static final String KEY_ORIGINALITY_TITLE = "originalityTitle";
    public static final String KEY_ORIGINALITY_DESC = "originalityDesc";
    public static final String KEY_PLAY_INTERVAL = "playInterval";
    public static final String KEY_ANIMATION_EFFECT = "animationEffect";
    public static final String KEY_BORDER = "border";
    public static final String KEY_SKIP_BUTTON = "isShowSkipButton";
    public static final String KEY_SHOW_COUNTDOWN = "iShowCountdown";
    public static final String KEY_WAIT_TIME = "waitTime";
    public static final String KEY_SHOW_TIME = "showTime";
    public static final String KEY_EVENT_TRAKING = "eventTraking";
    public static final String KEY_AD_SUB_TYPE ="adSubType";
    public static final String KEY_ACTION_TEXT ="actionText";

    /**
     * Raw type code from JSON or the parcel. decode yields 0, the same value as AD_TYPE_SDK, when
     * the adType key is missing.
     */
    public int adType;

    /**
     * Never read from JSON. Set it through the constructor or setBlockId before decode, because
     * decode passes the current value to each AdInfo through init.
     */
    public String blockId;

    public String bidId;

    public String dspId;

    public String outBidId;

    /**
     * Holds null until the constructor or a decode that sees a non-empty adInfo array supplies a
     * list. getAdInfos hands out this same list.
     */
    public List<AdInfo> adInfos;

    /**
     * Carried only by the parcel form. decode, encode and AdInfo.init all leave it alone.
     */
    public int usedTime;

    //默认构造方法
    public AdData(){}

    /**
     * Stores each argument as given. The list is kept by reference, and its entries do not get the
     * parent values through init here.
     */
    public AdData(int adType, String bidId, String dspId, String outBidId, String blockId, List<AdInfo> adInfos) {
        this.adType = adType;
        this.bidId = bidId;
        this.dspId = dspId;
        this.outBidId = outBidId;
        this.blockId = blockId;
        this.adInfos = adInfos;
    }

    /**
     * 解码
     * @param object
     */
    public void decode(JSONObject object){
        // A null object leaves every field unchanged. A missing key yields the opt fallback: 0 for
        // adType and an empty string for the ids.
        if (null != object){
            adType = object.optInt(KEY_AD_TYPE);
            dspId = object.optString(KEY_DSP_ID);
            bidId = object.optString(KEY_BID_ID);
            outBidId = object.optString(KEY_OUT_BID_ID);
            adType = object.optInt(KEY_AD_TYPE);
            // The list is rebuilt only for a non-empty array. A missing or empty array leaves
            // this.adInfos holding whatever it held before, including an earlier decoded list.
            JSONArray adInfos = object.optJSONArray(KEY_AD_INFO);
            if (null != adInfos && adInfos.length() > 0){
                this.adInfos = new ArrayList<>();
                int length = adInfos.length();
                for (int i = 0; i < length; i++) {
                    AdInfo adInfo = new AdInfo();
                    // Copies dspId, bidId, outBidId, adType and the current blockId into the
                    // entry. These must already be decoded or set at this point; usedTime is not
                    // passed.
                    adInfo.init(dspId, bidId, outBidId, adType, blockId);
                    // optJSONObject gives null for an element that is not an object. AdInfo.decode
                    // then creates nothing, so that entry keeps three null parts and findAdData
                    // passes over it.
                    adInfo.decode(adInfos.optJSONObject(i));
                    this.adInfos.add(adInfo);
                }
            }
        }
    }

    /**
     * 编码
     * @param object Object
     */
    @Override
    public JSONObject encode(Object object) {
        // The argument is ignored. A null id string drops its key, because JSONObject.put with a
        // null value removes the mapping instead of storing it.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put(KEY_DSP_ID, dspId);
            jsonObject.put(KEY_BID_ID, bidId);
            jsonObject.put(KEY_OUT_BID_ID, outBidId);
            jsonObject.put(KEY_AD_TYPE, adType);
            // adInfo is left out when the list is null or empty, so decoding the output leaves
            // adInfos unchanged. The local JSONArray shadows the field, which is why the loop
            // names this.adInfos.
            if (null != adInfos && !adInfos.isEmpty()){
                JSONArray adInfos = new JSONArray();
                for (AdInfo adInfo : this.adInfos){
                    adInfos.put(adInfo.encode(null));
                }
                jsonObject.put(KEY_AD_INFO, adInfos);
            }
        }catch (JSONException e){
            // On a JSONException the method still returns the object, holding only the keys put
            // before the failure.
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * find the first complete ad info
     * @return AdInfo
     */
    public AdInfo findAdData(){
        // Returns the first entry whose basicInfo, extraInfo and eventTraking are all non-null, or
        // null if none is. AdInfo.decode creates all three parts for any non-null object. For
        // example, given an adInfo array of [7, {...}], the first entry keeps null parts and the
        // second is returned.
        if (this.adInfos != null && this.adInfos.size() > 0){
            for (AdInfo adInfo : this.adInfos){
                if (adInfo != null && adInfo.getBasicInfo() != null && adInfo.getExtraInfo() != null && adInfo.getEventTraking() != null)return adInfo;
            }
        }
        return null;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it change this object.
     */
    public List<AdInfo> getAdInfos() {
        return adInfos;
    }

    public int getAdType() {
        return adType;
    }

    public String getBlockId() {
        return blockId;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    /**
     * Maps a type code to a display label. Codes 0, 3, 5 and 9, and any value not among the
     * constants, fall to the default label.
     */
    public static String getAdTypeName(int adType){
        switch (adType){
            case AdData.AD_TYPE_VIDEO:
                return "激励视频";
            case AdData.AD_TYPE_INTERSTITIAL:
                return "插屏";
            case AdData.AD_TYPE_SPLASH:
                return "开屏";
            case AdData.AD_TYPE_BANNER:
                return "横幅";
            case AdData.AD_TYPE_EXPRESS_NATIVE:
                return "模版";
            case AdData.AD_TYPE_FIXED_NATIVE:
                return "自渲染";
            case AdData.AD_TYPE_FEED_AD:
                return "信息流";
            default:
                return "未知广告类型";
        }
    }

    /**
     * One ad entry made of three decoded parts plus copies of the parent bid's values. The
     * p-prefixed fields are filled by init or the Parcel constructor, never by decode; pUsedTime
     * is set only through its setter or the parcel.
     */
    public static class AdInfo extends BaseModel implements Parcelable{

        public String pDspId;

        public String pBidId;

        public String pOutBidId;

        public int pAdType;

        public String pBlockId;

        public int pUsedTime;

        public AdInfo(){}

        public AdInfo(Parcel in) {
            // Reads in the same order writeToParcel writes: the three nested parts, then pDspId,
            // pBidId, pOutBidId, pAdType, pBlockId and pUsedTime. Each readParcelable uses that
            // part's class loader to find its CREATOR.
            basicInfo = in.readParcelable(BasicInfo.class.getClassLoader());
            eventTraking = in.readParcelable(EventTraking.class.getClassLoader());
            extraInfo = in.readParcelable(ExtraInfo.class.getClassLoader());
            pDspId = in.readString();
            pBidId = in.readString();
            pOutBidId = in.readString();
            pAdType = in.readInt();
            pBlockId = in.readString();
            pUsedTime = in.readInt();
        }

        /**
         * Static factory that the Parcelable contract requires. createFromParcel delegates to the
         * Parcel constructor.
         */
        public static final Creator<AdInfo> CREATOR = new Creator<AdInfo>() {
            @Override
            public AdInfo createFromParcel(Parcel in) {
                return new AdInfo(in);
            }

            @Override
            public AdInfo[] newArray(int size) {
                return new AdInfo[size];
            }
        };

        public void init(String pDspId, String pBidId, String pOutBidId, int pAdType, String pBlockId){
            // Stamps the entry with its parent's values. AdData.decode calls this before decoding
            // the entry.
            this.pDspId = pDspId;
            this.pBidId = pBidId;
            this.pOutBidId = pOutBidId;
            this.pAdType = pAdType;
            this.pBlockId = pBlockId;
        }

        @Override
        public void decode(JSONObject object) {
            // A null object leaves the parts unchanged. For a non-null object all three parts are
            // always created; when a sub-object is missing, that part's decode gets null and keeps
            // its default field values.
            if (null != object){
                basicInfo = new BasicInfo();
                basicInfo.decode(object.optJSONObject(KEY_BASIC_INFO));
                eventTraking = new EventTraking();
                eventTraking.decode(object.optJSONObject(KEY_EVENT_TRAKING));
                extraInfo = new ExtraInfo();
                extraInfo.decode(object.optJSONObject("extraInfo"));
            }
        }

        @Override
        public JSONObject encode(Object object) {
            JSONObject jsonObject = null;
            try{
                jsonObject = new JSONObject();
                // A null part is put as a null value, which removes the key, so missing parts are
                // left out of the output rather than written as JSON null.
                jsonObject.put(KEY_BASIC_INFO, null == basicInfo ? null : basicInfo.encode(null));
                jsonObject.put(KEY_EVENT_TRAKING, null == eventTraking ? null : eventTraking.encode(null));
                // This part is written under the key "extraInfo".
                jsonObject.put("extraInfo", null == extraInfo ? null : extraInfo.encode(null));
            }catch (Exception e){
                e.printStackTrace();
            }
            return jsonObject;
        }

        /**
         * Set by decode or the Parcel constructor. They stay null for an entry built with the
         * no-argument constructor and never decoded, which is the case findAdData checks for.
         */
        public BasicInfo basicInfo;

        public EventTraking eventTraking;

        public ExtraInfo extraInfo;

        public BasicInfo getBasicInfo() {
            return basicInfo;
        }

        public EventTraking getEventTraking() {
            return eventTraking;
        }

        public ExtraInfo getExtraInfo() {
            return extraInfo;
        }

        public String getpDspId() {
            return pDspId;
        }

        public String getpBidId() {
            return pBidId;
        }

        public String getpOutBidId() {
            return pOutBidId;
        }

        public int getpAdType() {
            return pAdType;
        }

        public String getpBlockId() {
            return pBlockId;
        }

        public int getpUsedTime() {
            return pUsedTime;
        }

        public void setpBlockId(String pBlockId) {
            this.pBlockId = pBlockId;
        }

        public void setpUsedTime(int pUsedTime) {
            this.pUsedTime = pUsedTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // The write order is the contract with AdInfo(Parcel), so adding or moving a field
            // means changing both. writeParcelable stores each part's class name before its data,
            // and a null part is written as null and reads back as null.
            parcel.writeParcelable(basicInfo, PARCELABLE_WRITE_RETURN_VALUE);
            parcel.writeParcelable(eventTraking, PARCELABLE_WRITE_RETURN_VALUE);
            parcel.writeParcelable(extraInfo, PARCELABLE_WRITE_RETURN_VALUE);
            parcel.writeString(pDspId);
            parcel.writeString(pBidId);
            parcel.writeString(pOutBidId);
            parcel.writeInt(pAdType);
            parcel.writeString(pBlockId);
            parcel.writeInt(pUsedTime);
        }
    }

    /**
     * Pricing, landing and package data of one entry, taken from its basicInfo object.
     */
    public static class BasicInfo extends BaseModel implements Parcelable{

        public int chargeType;

        public int currency;

        /**
         * NaN after decode when the price key is missing, because optDouble falls back to NaN.
         * encode then omits the key.
         */
        public float price;

        public String adId;

        public String adUnitId;

        public String originalityId;

        public String adName;

        public String adDesc;

        public String targetUrl;

        public int jumpType;

        public String deepLink;

        public String packageName;

        public String iconUrl;

        public int installDirectType;

        public String fileSum;

        public BasicInfo(){}

        @Override
        public void decode(JSONObject object) {
            if (null != object){
                // Missing keys get the opt fallbacks: 0 for the int fields, NaN for price and an
                // empty string for the string fields. A null object changes nothing.
                chargeType = object.optInt(KEY_CHARGE_TYPE);
                currency = object.optInt(KEY_CURRENCY);
                // Narrowing to float can change the value. For example, 0.1 becomes 0.1f, which
                // encode writes back as 0.10000000149011612 once it is widened to double.
                price = (float) object.optDouble(KEY_PRICE);
                adId = object.optString(KEY_AD_ID);
                adUnitId = object.optString(KEY_AD_UNIT_ID);
                originalityId = object.optString(KEY_ORIGINALITY_ID);
                adName = object.optString(KEY_AD_NAME);
                adDesc = object.optString(KEY_AD_DESC);
                targetUrl = object.optString(KEY_TARGET_URL);
                // jumpType defaults to 0, which equals JUMP_TYPE_SILENT_DOWNLOAD, when the key is
                // missing.
                jumpType = object.optInt(KEY_JUMP_TYPE);
                deepLink = object.optString(KEY_DEEP_LINK);
                packageName = object.optString(KEY_PACKAGE_NAME);
                iconUrl = object.optString(KEY_ICON_URL);
                installDirectType = object.optInt(KEY_INSTALL_DIRECT_TYPE);
                fileSum = object.optString(KEY_FILE_SUM);
            }
        }

        @Override
        public JSONObject encode(Object object) {
            JSONObject jsonObject = null;
            try{
                jsonObject = new JSONObject();
                jsonObject.put(KEY_CHARGE_TYPE, chargeType);
                jsonObject.put(KEY_CURRENCY, currency);
                // JSONObject rejects NaN with a JSONException. Without this check, a missing price
                // would end encode here and every later key would be lost, because the catch below
                // returns the partly filled object.
                if (!Float.isNaN(price)){
                    jsonObject.put(KEY_PRICE, price);
                }
                jsonObject.put(KEY_AD_ID, adId);
                jsonObject.put(KEY_AD_UNIT_ID, adUnitId);
                jsonObject.put(KEY_ORIGINALITY_ID, originalityId);
                jsonObject.put(KEY_AD_NAME, adName);
                jsonObject.put(KEY_AD_DESC, adDesc);
                jsonObject.put(KEY_TARGET_URL, targetUrl);
                jsonObject.put(KEY_JUMP_TYPE, jumpType);
                jsonObject.put(KEY_DEEP_LINK, deepLink);
                jsonObject.put(KEY_PACKAGE_NAME, packageName);
                jsonObject.put(KEY_ICON_URL, iconUrl);
                jsonObject.put(KEY_INSTALL_DIRECT_TYPE, installDirectType);
                jsonObject.put(KEY_FILE_SUM, fileSum);
            }catch (Exception e){
                // Any exception is swallowed, so callers get whatever keys were put before it.
                e.printStackTrace();
            }
            return jsonObject;
        }

        public int getChargeType() {
            return chargeType;
        }

        public int getCurrency() {
            return currency;
        }


        public String getAdId() {
            return adId;
        }


        public String getAdUnitId() {
            return adUnitId;
        }


        public String getOriginalityId() {
            return originalityId;
        }


        public String getAdName() {
            return adName;
        }

        public float getPrice() {
            return price;
        }

        public String getAdDesc() {
            return adDesc;
        }

        public int getInstallDirectType() {
            return installDirectType;
        }

        public String getTargetUrl() {
            return targetUrl;
        }

        public int getJumpType() {
            return jumpType;
        }

        public String getDeepLink() {
            return deepLink;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getFileSum() {
            return fileSum;
        }

        public void setFileSum(String fileSum) {
            this.fileSum = fileSum;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public void setTargetUrl(String targetUrl) {
            this.targetUrl = targetUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // The write order must match BasicInfo(Parcel) value for value. A mismatch shifts
            // every later field and can misread ints as strings.
            parcel.writeInt(chargeType);
            parcel.writeInt(currency);
            parcel.writeFloat(price);
            parcel.writeString(adId);
            parcel.writeString(adUnitId);
            parcel.writeString(originalityId);
            parcel.writeString(adName);
            parcel.writeString(adDesc);
            parcel.writeString(targetUrl);
            parcel.writeInt(jumpType);
            parcel.writeString(deepLink);
            parcel.writeString(packageName);
            parcel.writeString(iconUrl);
            parcel.writeInt(installDirectType);
        }

        public BasicInfo(Parcel in) {
            // Reads the same fourteen values, in the same order, that writeToParcel writes.
            chargeType = in.readInt();
            currency = in.readInt();
            price = in.readFloat();
            adId = in.readString();
            adUnitId = in.readString();
            originalityId = in.readString();
            adName = in.readString();
            adDesc = in.readString();
            targetUrl = in.readString();
            jumpType = in.readInt();
            deepLink = in.readString();
            packageName = in.readString();
            iconUrl = in.readString();
            installDirectType = in.readInt();
        }

        public static final Creator<BasicInfo> CREATOR = new Creator<BasicInfo>() {
            @Override
            public BasicInfo createFromParcel(Parcel in) {
                return new BasicInfo(in);
            }

            @Override
            public BasicInfo[] newArray(int size) {
                return new BasicInfo[size];
            }
        };
    }

    /**
     * Tracking URL lists for one entry. Each list stays null unless its JSON array or its parcel
     * data held one.
     */
    public static class EventTraking extends BaseModel implements Parcelable{

        // 点击
        public List<String> reportDataClickUrls;
        // 展示
        public List<String> reportDataShowUrls;
        // 关闭
        public List<String> reportHtmlClosetUrls;
        // 视频播放结束
        public List<String> reportDataVideoEndUrls;

        public EventTraking() {
        }

        public EventTraking(Parcel in) {
            // createStringArrayList returns null where writeStringList was given null, so null
            // lists survive the round trip.
            reportDataClickUrls = in.createStringArrayList();
            reportDataShowUrls = in.createStringArrayList();
            reportHtmlClosetUrls = in.createStringArrayList();
            reportDataVideoEndUrls = in.createStringArrayList();
        }

        public static final Creator<EventTraking> CREATOR = new Creator<EventTraking>() {
            @Override
            public EventTraking createFromParcel(Parcel in) {
                return new EventTraking(in);
            }

            @Override
            public EventTraking[] newArray(int size) {
                return new EventTraking[size];
            }
        };

        @Override
        public void decode(JSONObject object) {
            // The four arrays are handled the same way. A missing or empty array leaves its list
            // untouched, and a non-empty one replaces it with a fresh list.
            if (null != object){
                JSONArray clickUrls = object.optJSONArray(KEY_CLICK_URL);
                if (null != clickUrls && clickUrls.length() > 0){
                    reportDataClickUrls = new ArrayList<>();
                    int length = clickUrls.length();
                    for (int i = 0; i < length; i++) {
                        // optString turns a non-string element into text, so a number element 5 is
                        // stored as "5".
                        reportDataClickUrls.add(clickUrls.optString(i));
                    }
                }
                JSONArray showUrls = object.optJSONArray(KEY_SHOW_URL);
                if (null != showUrls && showUrls.length() > 0){
                    reportDataShowUrls = new ArrayList<>();
                    int length = showUrls.length();
                    for (int i = 0; i < length; i++) {
                        reportDataShowUrls.add(showUrls.optString(i));
                    }
                }
                JSONArray closetUrls = object.optJSONArray(KEY_HTML_CLOSE_URL);
                if (null != closetUrls && closetUrls.length() > 0){
                    reportHtmlClosetUrls = new ArrayList<>();
                    int length = closetUrls.length();
                    for (int i = 0; i < length; i++) {
                        reportHtmlClosetUrls.add(closetUrls.optString(i));
                    }
                }
                JSONArray videoEndUrls = object.optJSONArray(KEY_VIDEO_END_URL);
                if (null != videoEndUrls && videoEndUrls.length() > 0){
                    reportDataVideoEndUrls = new ArrayList<>();
                    int length = videoEndUrls.length();
                    for (int i = 0; i < length; i++) {
                        reportDataVideoEndUrls.add(videoEndUrls.optString(i));
                    }
                }
            }
        }

        @Override
        public JSONObject encode(Object object) {
            JSONObject jsonObject = null;
            try{
                jsonObject = new JSONObject();
                // Null or empty lists are left out. Decoding the output therefore turns an empty
                // list back into null.
                if (null != reportDataClickUrls && !reportDataClickUrls.isEmpty()){
                    JSONArray clickUrls = new JSONArray();
                    for (String clickUrl : reportDataClickUrls){
                        clickUrls.put(clickUrl);
                    }
                    jsonObject.put(KEY_CLICK_URL, clickUrls);
                }
                if (null != reportDataShowUrls && !reportDataShowUrls.isEmpty()){
                    JSONArray showUrls = new JSONArray();
                    for (String showUrl : reportDataShowUrls){
                        showUrls.put(showUrl);
                    }
                    jsonObject.put(KEY_SHOW_URL, showUrls);
                }
                if (null != reportHtmlClosetUrls && !reportHtmlClosetUrls.isEmpty()){
                    JSONArray htmlCloseUrls = new JSONArray();
                    for (String htmlCloseUrl : reportHtmlClosetUrls){
                        htmlCloseUrls.put(htmlCloseUrl);
                    }
                    jsonObject.put(KEY_HTML_CLOSE_URL, htmlCloseUrls);
                }
                if (null != reportDataVideoEndUrls && !reportDataVideoEndUrls.isEmpty()){
                    JSONArray videoEndUrls = new JSONArray();
                    for (String videoEndUrl : reportDataVideoEndUrls){
                        videoEndUrls.put(videoEndUrl);
                    }
                    jsonObject.put(KEY_VIDEO_END_URL, videoEndUrls);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            return jsonObject;
        }

        public List<String> getReportDataClickUrls() {
            return reportDataClickUrls;
        }

        public List<String> getReportDataShowUrls() {
            return reportDataShowUrls;
        }

        public List<String> getReportHtmlClosetUrls() {
            return reportHtmlClosetUrls;
        }

        public List<String> getReportDataVideoEndUrls() {
            return reportDataVideoEndUrls;
        }

        public void setReportDataClickUrls(List<String> reportDataClickUrls) {
            this.reportDataClickUrls = reportDataClickUrls;
        }

        public void setReportDataShowUrls(List<String> reportDataShowUrls) {
            this.reportDataShowUrls = reportDataShowUrls;
        }

        public void setReportHtmlClosetUrls(List<String> reportHtmlClosetUrls) {
            this.reportHtmlClosetUrls = reportHtmlClosetUrls;
        }

        public void setReportDataVideoEndUrls(List<String> reportDataVideoEndUrls) {
            this.reportDataVideoEndUrls = reportDataVideoEndUrls;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // The order of the four lists must match EventTraking(Parcel).
            parcel.writeStringList(reportDataClickUrls);
            parcel.writeStringList(reportDataShowUrls);
            parcel.writeStringList(reportHtmlClosetUrls);
            parcel.writeStringList(reportDataVideoEndUrls);
        }
    }

    /**
     * Display settings and creative assets of one entry, taken from its extraInfo object.
     */
    public static class ExtraInfo extends BaseModel implements Parcelable{

        public String videoUrl;

        public String htmlUrl;

        public boolean isShowMuteButton;

        public boolean isShowCloseButton;

        public boolean isShowDownloadButton;

        public boolean isShowProgressButton;

        public List<String> imgUrls;

        public String originalityTitle;

        public String originalityDesc;

        public long playInterval;

        public int animationEffect;

        public String border;

        public boolean isShowSkipButton;

        public boolean iShowCountdown;

        public long waitTime;

        public long showTime;

        public String actionText;

        public int score;

        //是否延迟展示关闭按钮
        public boolean isCloseButtonDelayShow;
        //延迟时间
        public long closeButtonDelayShowTimes;

        public String adSubType;

        public String closeButtonUrl;

        public String boutiqueLabelUrl;

        public String appName;

        public ExtraInfo(){}

        public ExtraInfo(Parcel in) {
            videoUrl = in.readString();
            htmlUrl = in.readString();
            // Each boolean travels as one byte, and any non-zero byte reads as true. The read
            // order follows writeToParcel exactly, not the order the fields are declared in.
            isShowMuteButton = in.readByte() != 0;
            isShowCloseButton = in.readByte() != 0;
            isShowDownloadButton = in.readByte() != 0;
            isShowProgressButton = in.readByte() != 0;
            imgUrls = in.createStringArrayList();

            originalityTitle = in.readString();
            originalityDesc = in.readString();
            border = in.readString();
            isCloseButtonDelayShow = in.readByte() != 0;
            closeButtonDelayShowTimes = in.readLong();
            adSubType = in.readString();
            appName = in.readString();
            boutiqueLabelUrl = in.readString();
            closeButtonUrl = in.readString();
            playInterval = in.readLong();
            animationEffect = in.readInt();
            isShowSkipButton = in.readByte() != 0;
            iShowCountdown = in.readByte() != 0;
            waitTime = in.readLong();
            showTime = in.readLong();
            actionText = in.readString();
            score = in.readInt();
        }

        public static final Creator<ExtraInfo> CREATOR = new Creator<ExtraInfo>() {
            @Override
            public ExtraInfo createFromParcel(Parcel in) {
                return new ExtraInfo(in);
            }

            @Override
            public ExtraInfo[] newArray(int size) {
                return new ExtraInfo[size];
            }
        };

        @Override
        public void decode(JSONObject object) {
            if (null != object){
                // Missing keys yield false, 0 or an empty string. imgUrls is replaced only when a
                // non-empty array is present.
                videoUrl = object.optString(KEY_VIDEO_URL);
                htmlUrl = object.optString(KEY_HTML_URL);
                isShowMuteButton = object.optBoolean(KEY_MUTE_BTN);
                isShowCloseButton = object.optBoolean(KEY_CLOSE_BTN);
                isShowDownloadButton = object.optBoolean(KEY_DOWNLOAD_BTN);
                isShowProgressButton = object.optBoolean(KEY_PROGRESS_BTN);
                JSONArray jsonArray = object.optJSONArray(KEY_IMG_URLS);
                // For example, an array of two URLs gives a fresh two-item list, while [] leaves
                // any earlier list in place.
                if (null != jsonArray && jsonArray.length() > 0){
                    imgUrls = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++){
                        imgUrls.add(jsonArray.optString(i));
                    }
                }

                originalityTitle = object.optString(KEY_ORIGINALITY_TITLE);
                originalityDesc = object.optString(KEY_ORIGINALITY_DESC);
                border = object.optString(KEY_BORDER);
                isCloseButtonDelayShow = object.optBoolean(KEY_CLOSE_BTN_DELAYSHOW);
                // closeButtonDelayShowTimes, playInterval, waitTime and showTime are read as
                // longs, so a JSON value of 2.9 is truncated to 2.
                closeButtonDelayShowTimes = object.optLong(KEY_CLOSE_BTN_DELAYSHOWTIMES);
                adSubType = object.optString(KEY_AD_SUB_TYPE);
                appName = object.optString(KEY_APP_NAME);
                boutiqueLabelUrl = object.optString(KEY_LABEL_URL);
                closeButtonUrl = object.optString(KEY_CLOSE_URL);
                playInterval = object.optLong(KEY_PLAY_INTERVAL);
                animationEffect = object.optInt(KEY_ANIMATION_EFFECT);
                isShowSkipButton = object.optBoolean(KEY_SKIP_BUTTON);
                iShowCountdown = object.optBoolean(KEY_SHOW_COUNTDOWN);
                waitTime = object.optLong(KEY_WAIT_TIME);
                showTime = object.optLong(KEY_SHOW_TIME);
                actionText = object.optString(KEY_ACTION_TEXT);
                score = object.optInt(KEY_SCORE);
            }
        }

        @Override
        public JSONObject encode(Object object) {
            JSONObject jsonObject = null;
            try{
                jsonObject = new JSONObject();
                jsonObject.put(KEY_VIDEO_URL, videoUrl);
                jsonObject.put(KEY_HTML_URL, htmlUrl);
                jsonObject.put(KEY_MUTE_BTN, isShowMuteButton);
                jsonObject.put(KEY_CLOSE_BTN, isShowCloseButton);
                jsonObject.put(KEY_DOWNLOAD_BTN, isShowDownloadButton);
                jsonObject.put(KEY_PROGRESS_BTN, isShowProgressButton);
                // imgUrls is the only key that is left out on purpose. Every other field is always
                // put, although a null string still drops its key because put removes it.
                if (null != imgUrls && !imgUrls.isEmpty()){
                    JSONArray jsonArray = new JSONArray();
                    for(String img : imgUrls){
                        jsonArray.put(img);
                    }
                    jsonObject.put(KEY_IMG_URLS, jsonArray);
                }

                jsonObject.put(KEY_ORIGINALITY_TITLE, originalityTitle);
                jsonObject.put(KEY_ORIGINALITY_DESC, originalityDesc);
                jsonObject.put(KEY_BORDER, border);
                jsonObject.put(KEY_CLOSE_BTN_DELAYSHOW, isCloseButtonDelayShow);
                jsonObject.put(KEY_CLOSE_BTN_DELAYSHOWTIMES, closeButtonDelayShowTimes);
                jsonObject.put(KEY_AD_SUB_TYPE, adSubType);
                jsonObject.put(KEY_APP_NAME, appName);
                jsonObject.put(KEY_LABEL_URL, boutiqueLabelUrl);
                jsonObject.put(KEY_CLOSE_URL, closeButtonUrl);
                jsonObject.put(KEY_PLAY_INTERVAL, playInterval);
                jsonObject.put(KEY_ANIMATION_EFFECT, animationEffect);
                jsonObject.put(KEY_SKIP_BUTTON, isShowSkipButton);
                jsonObject.put(KEY_SHOW_COUNTDOWN, iShowCountdown);
                jsonObject.put(KEY_WAIT_TIME, waitTime);
                jsonObject.put(KEY_SHOW_TIME, showTime);
                jsonObject.put(KEY_ACTION_TEXT, actionText);
                jsonObject.put(KEY_SCORE, score);
            }catch (Exception e){
                // Swallowed like the other encoders, so the returned object may be partly filled.
                e.printStackTrace();
            }
            return jsonObject;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public void setHtmlUrl(String htmlUrl) {
            this.htmlUrl = htmlUrl;
        }

        public void setShowMuteButton(boolean showMuteButton) {
            isShowMuteButton = showMuteButton;
        }

        public void setShowCloseButton(boolean showCloseButton) {
            isShowCloseButton = showCloseButton;
        }

        public void setShowDownloadButton(boolean showDownloadButton) {
            isShowDownloadButton = showDownloadButton;
        }

        public void setShowProgressButton(boolean showProgressButton) {
            isShowProgressButton = showProgressButton;
        }

        public void setImgUrls(List<String> imgUrls) {
            this.imgUrls = imgUrls;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getHtmlUrl() {
            return htmlUrl;
        }

        public boolean isShowMuteButton() {
            return isShowMuteButton;
        }

        public boolean isShowCloseButton() {
            return isShowCloseButton;
        }

        public boolean isShowDownloadButton() {
            return isShowDownloadButton;
        }

        public boolean isShowProgressButton() {
            return isShowProgressButton;
        }

        public List<String> getImgUrls() {
            return imgUrls;
        }

        public void setOriginalityTitle(String originalityTitle) {
            this.originalityTitle = originalityTitle;
        }

        public void setOriginalityDesc(String originalityDesc) {
            this.originalityDesc = originalityDesc;
        }

        public void setBorder(String border) {
            this.border = border;
        }

        public void setCloseButtonDelayShow(boolean closeButtonDelayShow) {
            isCloseButtonDelayShow = closeButtonDelayShow;
        }

        public void setCloseButtonDelayShowTimes(long closeButtonDelayShowTimes) {
            this.closeButtonDelayShowTimes = closeButtonDelayShowTimes;
        }

        public void setAdSubType(String adSubType) {
            this.adSubType = adSubType;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setBoutiqueLabelUrl(String boutiqueLabelUrl) {
            this.boutiqueLabelUrl = boutiqueLabelUrl;
        }

        public void setCloseButtonUrl(String closeButtonUrl) {
            this.closeButtonUrl = closeButtonUrl;
        }

        public void setPlayInterval(long playInterval) {
            this.playInterval = playInterval;
        }

        public void setAnimationEffect(int animationEffect) {
            this.animationEffect = animationEffect;
        }

        public void setShowSkipButton(boolean showSkipButton) {
            isShowSkipButton = showSkipButton;
        }

        public void setiShowCountdown(boolean iShowCountdown) {
            this.iShowCountdown = iShowCountdown;
        }

        public void setWaitTime(long waitTime) {
            this.waitTime = waitTime;
        }

        public void setShowTime(long showTime) {
            this.showTime = showTime;
        }

        public void setActionText(String actionText) {
            this.actionText = actionText;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getOriginalityTitle() {
            return originalityTitle;
        }

        public String getOriginalityDesc() {
            return originalityDesc;
        }

        public String getBorder() {
            return border;
        }

        public boolean isCloseButtonDelayShow() {
            return isCloseButtonDelayShow;
        }

        public long getCloseButtonDelayShowTimes() {
            return closeButtonDelayShowTimes;
        }

        public String getAdSubType() {
            return adSubType;
        }

        public String getAppName() {
            return appName;
        }

        public String getBoutiqueLabelUrl() {
            return boutiqueLabelUrl;
        }

        public String getCloseButtonUrl() {
            return closeButtonUrl;
        }

        public long getPlayInterval() {
            return playInterval;
        }

        public int getAnimationEffect() {
            return animationEffect;
        }

        public boolean isShowSkipButton() {
            return isShowSkipButton;
        }

        public boolean iShowCountdown() {
            return iShowCountdown;
        }

        public long getWaitTime() {
            return waitTime;
        }

        public long getShowTime() {
            return showTime;
        }

        public String getActionText() {
            return actionText;
        }

        public int getScore() {
            return score;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // All twenty-four fields, in the exact order ExtraInfo(Parcel) reads them. Moving one
            // line here without moving its twin there misreads every later value.
            parcel.writeString(videoUrl);
            parcel.writeString(htmlUrl);
            // Each boolean is written as 1 or 0, which pairs with readByte() != 0 in the
            // constructor.
            parcel.writeByte((byte) (isShowMuteButton ? 1 : 0));
            parcel.writeByte((byte) (isShowCloseButton ? 1 : 0));
            parcel.writeByte((byte) (isShowDownloadButton ? 1 : 0));
            parcel.writeByte((byte) (isShowProgressButton ? 1 : 0));
            parcel.writeStringList(imgUrls);

            parcel.writeString(originalityTitle);
            parcel.writeString(originalityDesc);
            parcel.writeString(border);
            parcel.writeByte((byte) (isCloseButtonDelayShow ? 1 : 0));
            parcel.writeLong(closeButtonDelayShowTimes);
            parcel.writeString(adSubType);
            parcel.writeString(appName);
            parcel.writeString(boutiqueLabelUrl);
            parcel.writeString(closeButtonUrl);
            parcel.writeLong(playInterval);
            parcel.writeInt(animationEffect);
            parcel.writeByte((byte) (isShowSkipButton ? 1 : 0));
            parcel.writeByte((byte) (iShowCountdown ? 1 : 0));
            parcel.writeLong(waitTime);
            parcel.writeLong(showTime);
            parcel.writeString(actionText);
            parcel.writeInt(score);
        }
    }

    public int describeContents() {
        // Zero, since the parcel holds only primitives, strings and nested parcelables.
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        // The order must match AdData(Parcel): adType, bidId, dspId, outBidId, blockId, usedTime,
        // then the list.
        out.writeInt(adType);
        out.writeString(bidId);
        out.writeString(dspId);
        out.writeString(outBidId);
        out.writeString(blockId);
        out.writeInt(usedTime);
        // writeList writes each AdInfo as a generic value tagged with its class name. The reader
        // therefore needs a class loader that can see AdInfo, and a null list is written as a null
        // marker.
        out.writeList(adInfos);
    }

    public static final Parcelable.Creator<AdData> CREATOR = new Parcelable.Creator<AdData>() {
        @Override
        public AdData createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor.
            return new AdData(in);
        }

        @Override
        public AdData[] newArray(int size) {
            return new AdData[size];
        }
    };
    public AdData(Parcel in) {
        adType = in.readInt();
        bidId = in.readString();
        dspId = in.readString();
        outBidId = in.readString();
        blockId = in.readString();
        usedTime = in.readInt();
        // readArrayList rebuilds the list using AdInfo's class loader to resolve each element's
        // CREATOR. A null list written by writeList reads back as null.
        adInfos = in.readArrayList(AdInfo.class.getClassLoader());
    }

    @Override
    public AdData clone() throws CloneNotSupportedException {
        // No field is copied by hand here. The result is whatever the superclass clone returns,
        // cast to AdData.
        return (AdData) super.clone();
    }
}
