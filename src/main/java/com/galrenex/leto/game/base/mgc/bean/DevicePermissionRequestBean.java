/*
 * Builds a device-status request in its constructor: the USB-debug and SIM flags, model, brand, OS
 * release, channel ID, and a numeric network code from getNetType. The channel ID is also copied
 * into game_id. screen_shot and barrier_free are not set by the constructor and stay 0 until their
 * setters are called. The remaining members are plain accessors.
 */
package com.galrenex.leto.game.base.mgc.bean;

import android.content.Context;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.leto.game.base.utils.DeviceInfo;
import com.galrenex.leto.game.base.utils.DeviceUtil;
import com.galrenex.leto.game.base.utils.NetUtil;

/******************************************************
 外部调用--判断设备当前的权限
 ******************************************************/

@Keep
public class DevicePermissionRequestBean {

    public int is_debug;//	是否开启调试模式，1是开启，0是关闭
    public int has_sim;//	是否有SIM卡，0无，1有
    public String os_version; //	手机系统版本
    public String open_token;//		口令
    public int screen_shot;//	是否开启截屏
    public int action; //		行为，固定值
    public int channel_id;//		渠道id
    public int barrier_free;//	是否开启无障碍服务
    public int network; //		1=Wifi 2=2G 3=3G 4=4G 5=5G 0=未知
    public String model; //		硬件型号
    public String brand;//		厂商
    public int game_id;//		游戏id
    /**
     * Needs a working Context. Integer.parseInt throws NumberFormatException if the channel ID is
     * null or not a decimal int, which aborts construction.
     */
    public DevicePermissionRequestBean(Context ctx) {

        is_debug = DeviceUtil.isUsbDebug(ctx) ? 1 : 0;
        has_sim = DeviceUtil.hasSimCard(ctx) ? 1 : 0;
        open_token = "YOUR_OPEN_TOKEN";
        action = 18;
        model = DeviceInfo.getPhoneModel();
        brand = DeviceInfo.getPhoneBrand();
        os_version = DeviceInfo.SdkRelease();
        channel_id = Integer.parseInt(BaseAppUtil.getChannelID(ctx));
        // The value is copied once, so a later setChannel_id leaves game_id unchanged.
        game_id = channel_id;//游戏id与渠道id 设置为一样
        // The network code is read once at construction and is not refreshed afterward.
        network = getNetType(ctx);
    }



    /**
     * 网络类型
     */
    public static int getNetType(Context ctx) {
        // Each equals call is made on the literal, so a null type falls through to 0 rather than
        // throwing. The match is case-sensitive, so "WIFI" also gives 0.
        String netType = NetUtil.getNetworkType(ctx);
        //网络类型
        if ("wifi".equals(netType)) {
            return 1;
        }
        if ("2g".equals(netType)) {
            return 2;
        }
        if ("3g".equals(netType)) {
            return 3;
        }
        if ("4g".equals(netType)) {
            return 4;
        }
        if ("5g".equals(netType)) {
            return 5;
        }
        return 0; //未知
    }

    public int getBarrier_free() {
        return barrier_free;
    }

    public String getBrand() {
        return brand;
    }

    public int getChannel_id() {
        return channel_id;
    }

    public int getGame_id() {
        return game_id;
    }

    public int getHas_sim() {
        return has_sim;
    }

    public int getIs_debug() {
        return is_debug;
    }

    public String getModel() {
        return model;
    }

    public String getOpen_token() {
        return open_token;
    }

    public String getOsVersion() {
        return os_version;
    }

    public int getScreen_shot() {
        // Stays 0 unless setScreen_shot is called, because the constructor never assigns it.
        return screen_shot;
    }

    public void setBarrier_free(int barrier_free) {
        this.barrier_free = barrier_free;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public void setHas_sim(int has_sim) {
        this.has_sim = has_sim;
    }

    public void setIs_debug(int is_debug) {
        this.is_debug = is_debug;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOpen_token(String open_token) {
        this.open_token = open_token;
    }

    public void setOsVersion(String os_version) {
        this.os_version = os_version;
    }

    public void setScreen_shot(int screen_shot) {
        this.screen_shot = screen_shot;
    }
}
