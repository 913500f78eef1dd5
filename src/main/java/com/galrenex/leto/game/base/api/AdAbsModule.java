/*
 * Abstract module that adds an ad category and a scene name to AbsModule, each held in a public
 * mutable field with plain getters and setters; both constructors pass their argument straight to
 * the matching super constructor.
 */
package com.galrenex.leto.game.base.api;

import android.content.Context;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.interfaces.ILetoContainer;

/**
 * AdAbsModule
 * Base module for AD
 */
@Keep
public abstract class AdAbsModule extends AbsModule {

    /**
     * Starts at 0 and changes only through setAdCategory or a direct field write.
     */
    public int mAdCategory=0;    
    
    public String mSceneName ="";
    
	public AdAbsModule(ILetoContainer container) {
		super(container);
	}

    public int getAdCategory() {
        return mAdCategory;
    }
    /**
     * Returns the scene name stored by setSceneName; "" until it is called.
     */
    public String getSceneName() {
        return mSceneName;
    }

    public void setAdCategory(int adCategory) {
        mAdCategory = adCategory;
    }

    public void setSceneName(String sceneName) {
        mSceneName = sceneName;
    }

    public AdAbsModule(Context context) {
        super(context);
    }
}
