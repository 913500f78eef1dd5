/*
 * Maps a configured style number to one native view class and builds it with the given Activity.
 * Any number outside the six constants falls back to DefaultMintegralNativeView, the same view
 * used for TYPE_CORE_ICON_VIEW.
 */
package com.valretix.room.mobvista.platform.nativead;

import android.app.Activity;

import com.mintegral.msdk.out.Campaign;

/**
 * 获取{@link IExpressNativeView}的简单工厂非抽象类
 *
 */
public class ExpressNativeViewFactory {

    /**
     * 左图右文
     */
    public static final int TYPE_LEFT_IMAGE_RIGHT_TEXT_VIEW = 1;
    /**
     * 左文右图
     */
    public static final int TYPE_LEFT_TEXT_RIGHT_IMAGE_VIEW = 2;
    /**
     * 上文下图
     */
    public static final int TYPE_UP_TEXT_BOTTOM_IMAGE = 3;
    /**
     * 上图下文
     */
    public static final int TYPE_UP_IMAGE_BOTTOM_TEXT = 4;
    /**
     * icon，描述和大图
     */
    public static final int TYPE_CORE_ICON_VIEW = 0;
    /**
     * 只有大图
     */
    public static final int TYPE_CORE_VIEW = 5;

    /**
     * 根据配置获取对应的view实例，未知类型使用默认view
     *
     * @param type 展示样式
     */
    public static IExpressNativeView<Campaign> createNativeView(Activity activity, int type) {
        // For example, type 3 gives MintegralUTextBImageNativeView, while 6 or -1 reach the
        // default branch and get the same view as type 0.
        switch (type) {
            case TYPE_LEFT_IMAGE_RIGHT_TEXT_VIEW:
                return new MintegralLImageRTextNativeView(activity);
            case TYPE_LEFT_TEXT_RIGHT_IMAGE_VIEW:
                return new MintegralLTextRImageNativeView(activity);
            case TYPE_UP_TEXT_BOTTOM_IMAGE:
                return new MintegralUTextBImageNativeView(activity);
            case TYPE_UP_IMAGE_BOTTOM_TEXT:
                return new MintegralUImageBTextNativeView(activity);
            case TYPE_CORE_ICON_VIEW:
                return new DefaultMintegralNativeView(activity);
            case TYPE_CORE_VIEW:
                return new MintegralCoreImageNativeView(activity);
            default:
                break;
        }
        // Both TYPE_CORE_ICON_VIEW and every unknown type end up with this view, so the factory
        // never returns null.
        return new DefaultMintegralNativeView(activity);
    }
}
