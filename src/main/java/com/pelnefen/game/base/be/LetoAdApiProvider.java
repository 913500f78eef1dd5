/*
 * Registers eight ad and game API modules with the module manager, each built with the given
 * context.
 */
package com.pelnefen.game.base.be;

import android.content.Context;

import androidx.annotation.Keep;

import com.vallavan.lib.leto.api.adext.AdExtModule;
import com.vallavan.lib.leto.api.adext.AdExtReportModule;
import com.vallavan.lib.leto.api.be.AdApiModule;
import com.vallavan.lib.leto.api.be.BannerAdApiModule;
import com.vallavan.lib.leto.api.be.FeedAdApiModule;
import com.vallavan.lib.leto.api.be.InterstitialAdApiModule;
import com.vallavan.lib.leto.api.be.VideoAdApiModule;
import com.vallavan.lib.leto.api.mgc.MgcApiModule;
import com.vallavan.lib.leto.interfaces.IApiModuleManager;
import com.vallavan.lib.leto.interfaces.IApiModuleProvider;

@Keep
public class LetoAdApiProvider implements IApiModuleProvider {
    @Override
    public void installModules(IApiModuleManager apiModuleManager, Context context) {
        apiModuleManager.add(new MgcApiModule(context));
        apiModuleManager.add(new AdApiModule(context));
        apiModuleManager.add(new VideoAdApiModule(context));
        apiModuleManager.add(new InterstitialAdApiModule(context));
        apiModuleManager.add(new FeedAdApiModule(context));
        apiModuleManager.add(new BannerAdApiModule(context));
        apiModuleManager.add(new AdExtModule(context));
        apiModuleManager.add(new AdExtReportModule(context));
    }
}
