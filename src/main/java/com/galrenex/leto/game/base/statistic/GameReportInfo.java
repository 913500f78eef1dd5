/*
 * Carries one statistics report as public fields with matching getters and setters. These cover
 * user and channel identity, the game and its game-center placement, device and network details,
 * counters and an amount. When an instance is created, the token, package name and SDK version are
 * read from SdkConstant, and the framework version starts as "3.3.6". The Context constructor
 * fills channel, user and device details from helper utilities, while copy builds a new instance
 * from selected fields of another. The report classes read these fields through the getters to
 * build their query strings, and they also pass the whole object to
 * StatisticReportHelper.buildParams.
 */
package com.galrenex.leto.game.base.statistic;

import android.content.Context;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.http.SdkConstant;
import com.galrenex.leto.game.base.login.LoginManager;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.leto.game.base.utils.DeviceInfo;
import com.galrenex.leto.game.base.utils.NetUtil;

@Keep
public class GameReportInfo {

    /**
     * Field initialisers run when each instance is constructed, so an instance keeps the
     * SdkConstant values of that moment; later changes to SdkConstant do not reach it.
     */
    public String user_token = SdkConstant.userToken;//token
    public String packagename = SdkConstant.packageName;//包名
    public String leto_version = SdkConstant.SDK_VERSION;//能力版本
    /**
     * Fixed default, replaced only through setFramework_version or by copy.
     */
    public String framework_version = "3.3.6";//基础库版本
    public String userId;//用户id
    public String channel_id;//渠道id

    public String game_id;//游戏id
    public int compact;
    public int compact_id;
    public int position;//位置
    public String show_gameids;

    public String module_name;//模块名称
    public int module_type;//模块类型

    public int classify;
    public String ckey;
    public int action;//行为

    public String androidid;//androidId
    public String brand;//手机品牌
    public String model;//手机型号
    public String os;//操作系统
    public String osver;//操作系统版本

    public String network;//联网类型
    public String userua;//userAgent
    public String local_ip;//ip地址

    public String operator_code;//运营商码
    public String operator_name;//运营商名称
    /**
     * Both counters default to 0. GameEventReport caps time_sec at 10 before sending, while
     * ApkGameEventReport sends it unchanged.
     */
    public long times = 0;
    public long time_sec = 0;//停留时长

    /**
     * amount is not carried over by copy and does not appear in any query string built by the
     * report classes.
     */
    public double amount = 0;

    /**
     * The no-arg constructor leaves the Context-derived fields null and keeps only the initialiser
     * defaults.
     */
    public GameReportInfo() {
    }

    // 复制部分属性
    public static GameReportInfo copy(GameReportInfo bean) {
        // copy never returns null; a null source yields a fresh default instance.
        if (bean == null) {
            return new GameReportInfo();
        }
        // Only selected fields are copied. compact, compact_id, position, show_gameids,
        // module_name, module_type and amount keep their defaults of 0 or null and must be set
        // again on the copy.
        GameReportInfo reportInfo = new GameReportInfo();
        reportInfo.setUserId(bean.getUserId());
        reportInfo.setChannel_id(bean.getChannel_id());

        reportInfo.setGame_id(bean.getGame_id());
        reportInfo.setCkey(bean.getCkey());
        reportInfo.setClassify(bean.getClassify());

        reportInfo.setAndroidid(bean.getAndroidid());
        reportInfo.setLocal_ip(bean.getLocal_ip());
        reportInfo.setUserua(bean.getUserua());
        reportInfo.setNetwork(bean.getNetwork());

        // These setters overwrite the initialiser defaults, so the copy carries the source's
        // token, versions and package name rather than the current SdkConstant values.
        reportInfo.setUser_token(bean.getUser_token());
        reportInfo.setLeto_version(bean.getLeto_version());
        reportInfo.setFramework_version(bean.getFramework_version());
        reportInfo.setPackagename(bean.getPackagename());

        // action, times and time_sec are copied as they stand; a time_sec already capped by
        // GameEventReport stays capped in the copy.
        reportInfo.setAction(bean.getAction());
        reportInfo.setTimes(bean.getTimes());
        reportInfo.setTime_sec(bean.getTime_sec());

        reportInfo.setBrand(bean.getBrand());
        reportInfo.setModel(bean.getModel());
        reportInfo.setOs(bean.getOs());
        reportInfo.setOsver(bean.getOsver());

        reportInfo.setOperator_code(bean.getOperator_code());
        reportInfo.setOperator_name(bean.getOperator_name());
        return reportInfo;
    }

    /**
     * With a null context nothing is filled in, so the result matches the no-arg constructor.
     */
    public GameReportInfo(Context context) {

        if (context != null) {
            setChannel_id(BaseAppUtil.getChannelID(context));//渠道id

            setUserId(LoginManager.getUserId(context));//用户id

            // Network type and operator details come from NetUtil, while user agent, IP, model,
            // brand and OS release come from DeviceInfo.
            setNetwork(NetUtil.getNetworkType(context));
            setUserua(DeviceInfo.getUserAgent(context));
            setLocal_ip(DeviceInfo.getIPAddress(context));

            setModel(DeviceInfo.getPhoneModel());
            setBrand(DeviceInfo.getPhoneBrand());
            setOsver(DeviceInfo.SdkRelease());
            // os is always the literal "android". androidid is not set here and stays null unless
            // it is set separately.
            setOs("android");

            setOperator_code(NetUtil.getNop(context));
            setOperator_name(NetUtil.getOperatorName(context));
        }
    }
    
    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getLeto_version() {
        return leto_version;
    }

    public void setLeto_version(String leto_version) {
        this.leto_version = leto_version;
    }

    public String getFramework_version() {
        return framework_version;
    }

    public void setFramework_version(String framework_version) {
        this.framework_version = framework_version;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public int getCompact() {
        return compact;
    }

    /**
     * compact, compact_id and position appear in the query string only in GameCenterEventReport,
     * where they are always sent, even as 0.
     */
    public void setCompact(int compact) {
        this.compact = compact;
    }

    public int getCompact_id() {
        return compact_id;
    }

    public void setCompact_id(int compact_id) {
        this.compact_id = compact_id;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getShow_gameids() {
        return show_gameids;
    }

    /**
     * GameCenterEventReport sends show_gameids only when it is non-empty.
     */
    public void setShow_gameids(String show_gameids) {
        this.show_gameids = show_gameids;
    }

    public String getModule_name() {
        return module_name;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public int getModule_type() {
        return module_type;
    }

    /**
     * GameCenterEventReport always appends module_type, including 0.
     */
    public void setModule_type(int module_type) {
        this.module_type = module_type;
    }

    public int getClassify() {
        return classify;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }

    public String getCkey() {
        return ckey;
    }

    /**
     * ckey is appended to the game and APK report URLs as it stands, so a null value goes out as
     * "null".
     */
    public void setCkey(String ckey) {
        this.ckey = ckey;
    }

    public int getAction() {
        return action;
    }

    /**
     * action holds the integer code that each report class checks against StatisticReportHelper's
     * forbidden test and writes as the action parameter.
     */
    public void setAction(int action) {
        this.action = action;
    }

    public String getAndroidid() {
        return androidid;
    }

    public void setAndroidid(String androidid) {
        this.androidid = androidid;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getOsver() {
        return osver;
    }

    public void setOsver(String osver) {
        this.osver = osver;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getUserua() {
        return userua;
    }

    public void setUserua(String userua) {
        this.userua = userua;
    }

    public String getLocal_ip() {
        return local_ip;
    }

    public void setLocal_ip(String local_ip) {
        this.local_ip = local_ip;
    }

    public String getOperator_code() {
        return operator_code;
    }

    public void setOperator_code(String operator_code) {
        this.operator_code = operator_code;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }

    public long getTimes() {
        return times;
    }

    public void setTimes(long times) {
        this.times = times;
    }

    public long getTime_sec() {
        return time_sec;
    }

    /**
     * There is no range check here; the 10-second cap is applied only in GameEventReport.
     */
    public void setTime_sec(long time_sec) {
        this.time_sec = time_sec;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

}
