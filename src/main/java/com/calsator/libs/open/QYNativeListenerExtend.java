package com.calsator.libs.open;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 原生广告回调
 */
public interface QYNativeListenerExtend extends QYNativeListener {


    /**
     * 资源都加载成功
     */
    void onAdViewLoadSuccess(int code, @Nullable WeakReference<List<Drawable>> listWeakReference, @NonNull List<String> urls, @Nullable List<String> views);

    /**
     * 加载出错
     */
    void onAdViewLoadFailed(int code, @Nullable Drawable drawable, @NonNull List<String> urls);

}
