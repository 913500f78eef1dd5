/*
 * Supplies header values: the app key from ClientProperties.sAppKey and the IMEI from the
 * ReportHelper singleton. key() returns IHeaderModule.class as this module's key.
 */
package com.valretix.core;

import com.valretix.adutil.network.ReportHelper;
import com.valretix.ioc.module.IHeaderModule;
import com.valretix.ioc.module.base.BaseModule;

public class ValretixHeaderModule extends BaseModule implements IHeaderModule
{
    @Override
    public String getAppKey()
    {
        return ClientProperties.sAppKey;
    }

    @Override
    public String getIMEI()
    {
        return ReportHelper.getInstance().getIMEI();
    }

    @Override
    public Class key()
    {
        return IHeaderModule.class;
    }
}
