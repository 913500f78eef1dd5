/*
 * Common base for the loaders in this package: it pulls the app id from the ad source and names
 * the ad source with a fixed label.
 */
package gdt.ads.loader;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cmcm.cmgame.adnew.data.AdConfig;
import com.cmcm.cmgame.adnew.data.AdParams;
import com.cmcm.cmgame.adnew.listener.IAdLoadListener;
import com.cmcm.cmgame.adnew.loader.BaseAdLoader;
import com.cmcm.cmgame.adnew.source.AdSource;
import com.talrario.gdtfit.source.GdtSource;

public abstract class GdtAdLoader extends BaseAdLoader {
    public GdtAdLoader(@NonNull Activity activity,
                       @NonNull AdConfig config,
                       AdSource adSource,
                       @Nullable IAdLoadListener listener,
                       @Nullable AdParams adParams) {
        super(activity, config, adSource, listener, adParams);
    }

    /**
     * The app id is read only from a GdtSource; any other source, null included, yields an empty
     * string.
     */
    public String getAppId() {
        if (adSource instanceof GdtSource) {
            return ((GdtSource) adSource).getAppId();
        }
        return "";
    }
    @Override
    public String getAdSourceName() {
        return "优量汇";
    }
}
