/*
 * Maps an integer layout type to a concrete IExpressNativeView for Mintegral campaigns, each built
 * with the given activity.
 */
package com.valretix.room_mobvista.platform.nativead;

import android.app.Activity;

import com.mintegral.msdk.out.Campaign;

public class ExpressNativeViewFactory {

    /**
     * Layout type codes accepted by createNativeView; code 0 and the default branch produce the
     * same view class.
     */
    public static final int TYPE_CORE_ICON_VIEW = 0;
    public static final int TYPE_LEFT_IMAGE_RIGHT_TEXT_VIEW = 1;
    public static final int TYPE_LEFT_TEXT_RIGHT_IMAGE_VIEW = 2;
    public static final int TYPE_UP_TEXT_BOTTOM_IMAGE = 3;
    public static final int TYPE_UP_IMAGE_BOTTOM_TEXT = 4;
    public static final int TYPE_CORE_VIEW = 5;

    public static IExpressNativeView<Campaign> createNativeView(
            Activity activity, int type) {
        IExpressNativeView<Campaign> mintegralNativeView;
        switch (type) {
            case TYPE_CORE_ICON_VIEW:
                mintegralNativeView = new DefaultMintegralNativeView(activity);
                break;
            case TYPE_LEFT_IMAGE_RIGHT_TEXT_VIEW:
                mintegralNativeView = new MintegralLImageRTextNativeView(activity);
                break;
            case TYPE_LEFT_TEXT_RIGHT_IMAGE_VIEW:
                mintegralNativeView = new MintegralLTextRImageNativeView(activity);
                break;
            case TYPE_UP_TEXT_BOTTOM_IMAGE:
                mintegralNativeView = new MintegralUTextBImageNativeView(activity);
                break;
            case TYPE_UP_IMAGE_BOTTOM_TEXT:
                mintegralNativeView = new MintegralUImageBTextNativeView(activity);
                break;
            // Example: type 5 yields a MintegralCoreImageNativeView.
            case TYPE_CORE_VIEW:
                mintegralNativeView = new MintegralCoreImageNativeView(activity);
                break;

            // Any other value, such as 7 or -1, falls back to DefaultMintegralNativeView rather
            // than failing, so every branch returns a new non-null view.
            default:
                mintegralNativeView = new DefaultMintegralNativeView(activity);
                break;
        }
        return mintegralNativeView;
    }
}
