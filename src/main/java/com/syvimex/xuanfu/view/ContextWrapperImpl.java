package com.syvimex.xuanfu.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.view.LayoutInflater;

import java.io.File;
import java.lang.reflect.Field;

public final class ContextWrapperImpl extends ContextWrapper {
    private AssetManager assetManager = null;
    private ClassLoader classLoader;
    private Context context;
    private LayoutInflater mInflater;
    private File paramFile;
    private Resources resources = null;

    public ContextWrapperImpl(Context context, File file, ClassLoader classLoader) {
        super(context);
        this.context = context;
        this.paramFile = file;
        this.classLoader = classLoader;
    }

    @Override
    public AssetManager getAssets() {
        if (this.assetManager == null) {
            try {
                AssetManager assetManager = (AssetManager) AssetManager.class.newInstance();
                this.assetManager = assetManager;
                AssetManager.class.getMethod("addAssetPath", String.class).invoke(assetManager, this.paramFile.getAbsolutePath());
                if (this.assetManager != null) {
                    return this.assetManager;
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.assetManager = null;
            }
            return super.getAssets();
        }
        return this.assetManager;
    }

    @Override
    public ClassLoader getClassLoader() {
        return this.classLoader;
    }

    @Override
    public String getPackageResourcePath() {
        File file = this.paramFile;
        return file != null ? file.getAbsolutePath() : super.getPackageResourcePath();
    }

    @Override
    public final Resources getResources() {
        if (this.resources == null) {
            this.resources = new Resources(getAssets(), this.context.getResources().getDisplayMetrics(), this.context.getResources().getConfiguration());
        }
        return this.resources;
    }

    @Override
    public final Object getSystemService(String str) {
        Object systemService = super.getSystemService(str);
        if ("layout_inflater".equals(str)) {
            if (this.mInflater == null) {
                this.mInflater = ((LayoutInflater) systemService).cloneInContext(this);
            }
            try {
                // Point the cloned inflater's context at this wrapper
                Field declaredField = LayoutInflater.class.getDeclaredField("mContext");
                declaredField.setAccessible(true);
                declaredField.set(this.mInflater, this);
                return this.mInflater;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.getSystemService(str);
    }
}
