/*
 * Writes selected ad events to the Android info log under the tag mTag plus "_" plus the
 * platform's type name. Kinds 4097, 4098, 4099 and 4101 log the masked ids along with the event's
 * code and message. Kinds 128, 2, 4, 8 and 32 log start, cache, show, click and reward lines, and
 * other kinds are ignored. Every logged kind reads the event's platform, which must be non-null.
 */
package com.valretix.core.bus.station;

import android.util.Log;

import com.valretix.core.ErrorConstants;
import com.valretix.core.bus.AdEvent;
import com.valretix.core.bus.AdStation;
import com.valretix.platform.base.BasicPlatform;

public class DeveloperStation implements AdStation
{
    public String mTag = "tag_valretix_developer";

    @Override
    public void onArrival(AdEvent event)
    {
        if (event.getWhat() == 4099 || event.getWhat() == 4098 || event.getWhat() == 4097 || event.getWhat() == 4101)
        {
            BasicPlatform platform = event.getPlatform();
            Log.i(mTag + "_" + platform.getPlatformTypeName(), getBaseInfoString(platform) + " errorCode=" + event.getCode() + ",  errorMessage=" + event.getMsg());
        }
        else if (event.getWhat() == 128)
        {
            BasicPlatform platform = event.getPlatform();
            Log.i(mTag + "_" + platform.getPlatformTypeName(), " start to get ad from " + ErrorConstants.getMask(platform.getPureName()) + getMaskId(platform.getThirdPartyBlockId()));
        }
        else if (event.getWhat() == 2)
        {
            BasicPlatform platform = event.getPlatform();
            Log.i(mTag + "_" + platform.getPlatformTypeName(), "cache ad by " + ErrorConstants.getMask(platform.getPureName()) + getMaskId(platform.getThirdPartyBlockId()));
        }
        else if (event.getWhat() == 4)
        {
            BasicPlatform platform = event.getPlatform();
            Log.i(mTag + "_" + platform.getPlatformTypeName(), "show ad on " + getMaskId(platform.getThirdPartyBlockId()));
        }
        else if (event.getWhat() == 8)
        {
            BasicPlatform platform = event.getPlatform();
            Log.i(mTag + "_" + platform.getPlatformTypeName(), "click ad on " + getMaskId(platform.getThirdPartyBlockId()));
        }
        else if (event.getWhat() == 32)
        {
            BasicPlatform platform = event.getPlatform();
            Log.i(mTag + "_" + platform.getPlatformTypeName(), "reward on " + getMaskId(platform.getThirdPartyBlockId()));
        }
    }

    /**
     * Joins the third-party block id, shortened by getMaskId, with the pure name passed through
     * ErrorConstants.getMask.
     */
    public static String getBaseInfoString(BasicPlatform platform)
    {
        String basicInfo = " id=" + getMaskId(platform.getThirdPartyBlockId()) + " param=" + ErrorConstants.getMask(platform.getPureName());
        return basicInfo;
    }

    /**
     * Keeps only the last three characters behind "***": "block12345" becomes "***345", while
     * "abc" or anything shorter is returned unchanged. The id must be non-null because length() is
     * called on it.
     */
    public static String getMaskId(String id)
    {
        if (id.length() > 3)
        {
            id = "***" + id.substring(id.length() - 3);
        }
        return id;
    }
}
