/*
 * Base type for the per-source factories held in AdLoaderRegistry. create receives the registry's
 * arguments unchanged and may return null for an unsupported ad type, which the registry replaces
 * with an EmptyAdLoader.
 */
package com.cmcm.cmgame.adnew.loaderfactory;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cmcm.cmgame.adnew.data.AdConfig;
import com.cmcm.cmgame.adnew.data.AdParams;
import com.cmcm.cmgame.adnew.listener.IAdLoadListener;
import com.cmcm.cmgame.adnew.loader.BaseAdLoader;
import com.cmcm.cmgame.adnew.source.AdSource;

public abstract class BaseLoaderFactory {

    public abstract BaseAdLoader create(@NonNull Activity activity, @NonNull AdConfig adConfig,
            @Nullable AdSource adSource, @Nullable IAdLoadListener loadListener,
            @Nullable AdParams adParams);
}
