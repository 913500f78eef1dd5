/*
 * Builds the UI configuration for a one-key phone-number login page. The page has a white
 * background, a back icon, the channel logo, the number field, a login button and two agreement
 * links, each placed by a fixed offset. Two custom views are added on top: a bold app-name title
 * and an inflated row of alternative login entries. Each tap in that row is forwarded to the
 * matching OneKeyClick method.
 */
package com.torvenix.pellanix.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.torvenix.forum.R;

class ConfigUtils {
    /**
     * Builds a new config and new views on every call. A null callback is allowed; the alternative
     * login entries then do nothing when tapped.
     */
    static ShanYanUIConfig getCJSConfig(Context context, OneKeyClick callback) {
        // Asking for a drawable from a color resource yields a ColorDrawable, which is used here
        // as the plain white page background.
        Drawable drawable = context.getResources().getDrawable(R.color.white);
        Drawable drawableLogoIcon = ChannelUtils.getDrawableLogoIcon(context);
        Drawable btnBg = context.getResources().getDrawable(com.torvenix.pellanix.help.R.drawable.shape_btn_bg);
        //导航返回图标
        Drawable backColor = context.getResources().getDrawable(com.torvenix.basecommonres.R.drawable.back_black);
        TextView textView = new TextView(context);
        textView.setText("其他方式登录");
        textView.setTextColor(0xff3a404c);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        RelativeLayout.LayoutParams layoutParamsPackage = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsPackage.setMargins(0, UIUtil.dip2px(context,420
        ),0,0);
        layoutParamsPackage.addRule(RelativeLayout.CENTER_HORIZONTAL);
        textView.setLayoutParams(layoutParamsPackage);
        TextView tv = new TextView(context);
        tv.setText(ChannelUtils.getAppName(context));
        tv.getPaint().setFakeBoldText(true);
        tv.setTextColor(Color.BLACK);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,25
        );
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The title gets a 16dp left margin and sits 118dp from the top, centered horizontally.
        // UIUtil.dip2px turns each dp value into pixels for the current screen.
        layoutParams.setMargins(UIUtil.dip2px(context, 16), UIUtil.dip2px(context, 118)
                , 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tv.setLayoutParams(layoutParams);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with a null parent discards the root's layout params from the XML, so
        // layoutParams3 has to be set explicitly below.
        RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(com.torvenix.pellanix.help.R.layout.relative_item_view, null);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The alternative login row sits 293dp from the top with a 70dp bottom margin, below the
        // logo, the title at 118dp and the number field and login button, whose builder offsets
        // are 190 and 234.
        layoutParams3.setMargins(0, UIUtil.dip2px(context, 293
        ),0,UIUtil.dip2px(context, 70
        ));
        layoutParams3.addRule(RelativeLayout.CENTER_HORIZONTAL);
        relativeLayout.setLayoutParams(layoutParams3);
        // All five ids must exist in relative_item_view; a missing one leaves a null view, and the
        // setOnClickListener call on it throws a NullPointerException.
        ImageView weichatLogin = relativeLayout.findViewById(com.torvenix.pellanix.help.R.id.weixin);
        ImageView qqLogin = relativeLayout.findViewById(com.torvenix.pellanix.help.R.id.qq);
        ImageView wbLogin = relativeLayout.findViewById(com.torvenix.pellanix.help.R.id.weibo);
        TextView tvCheckCode = relativeLayout.findViewById(com.torvenix.pellanix.help.R.id.tv_check_code);
        TextView tvVerificationCode = relativeLayout.findViewById(com.torvenix.pellanix.help.R.id.tv_verification_code);
        // The callback is checked at tap time, not when the listener is built, so each tap
        // re-tests it.
        tvCheckCode.setOnClickListener(v -> {
            if (callback != null) {
                callback.userLogin();
            }
        });
        tvVerificationCode.setOnClickListener(v -> {
            if (callback != null) {
                callback.verificationCodeLogin();
            }
        });
        weichatLogin.setOnClickListener(v -> {
            if (callback != null) {
                callback.wxLogin();
            }
        });
        qqLogin.setOnClickListener(v -> {
            if (callback != null) {
                callback.qqLogin();
            }
        });
        wbLogin.setOnClickListener(v -> {
            if (callback != null) {
                callback.wbLogin();
            }
        });
        // The first agreement label is the app name plus "user agreement", the second is "privacy
        // policy"; both URLs come from ChannelUtils for this context.
        String privacy1 = ChannelUtils.getAppName(context) + "用户协议";
        String privacy2 = "隐私协议";
        String url1 = ChannelUtils.getUserAgreement(context);
        String url2 = ChannelUtils.getPrivacyAgreement(context);
        // Only tv and relativeLayout become custom views. The check box and the slogan are hidden,
        // so the privacy line and the two links are shown without a tick box.
        return new ShanYanUIConfig.Builder()
                .setNavColor(Color.parseColor("#ffffff"))
                .setNavText("")
                .setNavTextColor(0xff080808)//导航栏标题文字颜色
                .setAuthBGImgPath(drawable)
                .setNavReturnImgPath(backColor)
                .setNavReturnBtnWidth(24)
                .setNavReturnBtnHeight(24)
                .setNavReturnBtnOffsetX(16)
                .setLogoImgPath(drawableLogoIcon)
                .setLogoWidth(70)
                .setLogoHeight(70)
                .setLogoOffsetY(28)
                .setLogoHidden(false)
                .setNumberColor(0xff323232)
                .setNumFieldOffsetY(190
                )
                .setNumFieldWidth(-1)
                .setNumberSize(18
                )
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnImgPath(btnBg)
                .setLogBtnOffsetY(234)
                .setLogBtnTextSize(16)//设置授权登录按钮文字大小
                .setLogBtnHeight(43)
                .setAppPrivacyOne(privacy1, url1)
                .setAppPrivacyTwo(privacy2, url2)
                .setPrivacyText("已阅读并同意 ", "、", "及", "", "")
                .setAppPrivacyColor(0xff909090
                ,ContextCompat.getColor(context, com.torvenix.basecommonres.R.color.main_color))
                .setPrivacyOffsetBottomY(19
                )
                .setCheckBoxHidden(true)
                .setSloganTextColor(0xff999999)
                .setSloganOffsetY(245)
                .setSloganHidden(true)
                .addCustomView(tv, false, false, null)
                .addCustomView(relativeLayout, false, false, null)
                .build();
    }

}
