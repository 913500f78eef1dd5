/*
 * Forwards ad events to the ICheckerPlug module as readable Chinese status lines. The module is
 * looked up once in the constructor; when none is registered, mCheck stays null and every event is
 * ignored. Platform events are posted under the platform's type and media block id, with a line
 * built from the level name and the third-party block id. Kinds 8196 to 8198 instead pass the
 * event's own code and message through, and unlisted kinds are dropped.
 */
package com.valretix.core.bus.station;

import com.valretix.commom.utils.TimeUtils;
import com.valretix.core.bus.AdEvent;
import com.valretix.core.bus.AdStation;
import com.valretix.ioc.module.ICheckerPlug;
import com.valretix.ioc.module.base.IModule;
import com.valretix.ioc.module.base.ModuleManager;
import com.valretix.platform.base.BasicPlatform;

public class FloatWindowStation implements AdStation
{
    public static final String SPLIT = "split";

    public ICheckerPlug mCheck;

    public FloatWindowStation()
    {
        // The lookup happens only here, and onArrival does not retry it.
        IModule module = ModuleManager.getInstance().getModule(ICheckerPlug.class);
        if (module != null)
        {
            mCheck = (ICheckerPlug) module;
        }
    }

    @Override
    public void onArrival(AdEvent event)
    {
        if (mCheck == null)
        {
            return;
        }
        // The platform is read before the switch but not dereferenced there, so kinds 8197 and
        // 8198, which never touch it, also work with a null platform.
        BasicPlatform platform = event.getPlatform();
        switch (event.getWhat())
        {
            case 2:
                // Elapsed time is the current time minus the platform's request time, in
                // milliseconds; a request made 2500 ms ago passes 2500 to TimeUtils.convertSecond.
                mCheck.postPlatformMessage(platform.getPlatformType(), platform.getMediaBlockId(), platform.getLevelName() + "缓存完毕，广告位: " + platform.getThirdPartyBlockId() + "   历时: " + TimeUtils.convertSecond(System.currentTimeMillis() - platform.getRequestTime()) + "\n");
                break;
            case 16:
                mCheck.postPlatformMessage(platform.getPlatformType(), platform.getMediaBlockId(), platform.getLevelName() + "关闭，广告位: " + platform.getThirdPartyBlockId() + "\n");
                break;
            case 8:
                mCheck.postPlatformMessage(platform.getPlatformType(), platform.getMediaBlockId(), platform.getLevelName() + "被点击，广告位: " + platform.getThirdPartyBlockId() + "\n");
                break;
            case 128:
                mCheck.postPlatformMessage(platform.getPlatformType(), platform.getMediaBlockId(), (platform.getLevelName() + "发出请求，广告位: " + platform.getThirdPartyBlockId()) + "\n");
                break;
            case 4098:
                // The load-failure line adds the event's code and message plus the elapsed time
                // since the request.
                mCheck.postPlatformMessage(platform.getPlatformType(), platform.getMediaBlockId(), platform.getLevelName() + "加载失败，广告位: " + platform.getThirdPartyBlockId() + " 错误码=" + event.getCode() + " 错误信息=" + event.getMsg() + "   历时: " + TimeUtils.convertSecond(System.currentTimeMillis() - platform.getRequestTime()) + "\n");
                break;
            case 4097:
                mCheck.postPlatformMessage(platform.getPlatformType(), platform.getMediaBlockId(), platform.getLevelName() + "加载前检查失败，广告位: " + platform.getThirdPartyBlockId() + " 错误码=" + event.getCode() + " 错误信息=" + event.getMsg() + "\n");
                break;
            case 4:
                mCheck.postPlatformMessage(platform.getPlatformType(), platform.getMediaBlockId(), platform.getLevelName() + "展示，广告位: " + platform.getThirdPartyBlockId() + "\n");
                break;
            case 4099:
                mCheck.postPlatformMessage(platform.getPlatformType(), platform.getMediaBlockId(), platform.getLevelName() + "展示失败，广告位: " + platform.getThirdPartyBlockId() + " 错误码=" + event.getCode() + " 错误信息=" + event.getMsg() + "\n");
                break;
            case 32:
                // The reward status is whatever params holds, added by string concatenation, so a
                // null shows as "null".
                mCheck.postPlatformMessage(platform.getPlatformType(), platform.getMediaBlockId(), platform.getLevelName() + "奖励状态: " + event.getParams() + "  广告位: " + platform.getThirdPartyBlockId() + "\n");
                break;
            case 8196:
                // Here the event's code, not the platform type, goes in the first argument, and
                // msg is posted unchanged with no newline added.
                mCheck.postPlatformMessage(event.getCode(), platform.getMediaBlockId(), event.getMsg());
                break;
            case 8197:
                // The block id comes from params, which must be a String or null; anything else
                // makes the cast throw ClassCastException.
                mCheck.postPlatformMessage(event.getCode(), (String) event.getParams(), event.getMsg());
                break;
            case 8198:
                // Config information goes through postConfigInfo instead, with the event's code
                // and message.
                mCheck.postConfigInfo(event.getCode(), event.getMsg());
                break;
        }
    }
}
