/*
 * Builds the tappable consent sentence for an authorization screen and places its container.
 * buildPrivacyText joins a prefix, the main protocol name, up to three extra protocol names with
 * their connectors, and a suffix in one of four layouts (with or without 《》 brackets, main name
 * first or last). It then finds each name in that text and attaches a ClickableSpan to it. A tap
 * reports to the AuthCallbacks listeners and opens the protocol activity with that link's url and
 * title. Next it calls layoutPrivacyView to set the container's margins and RelativeLayout rules,
 * and finally styles the TextView. The static text fields and the builder are shared state that
 * each call overwrites.
 */
package ui.privacy.text;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.view.CTCCPrivacyProtocolActivity;

import onekey.auth.core.AuthCallbacks;
import onekey.auth.core.util.DeviceInfoUtils;
import onekey.auth.core.util.DpUtils;
import onekey.auth.core.util.LogUtils;
import onekey.auth.core.util.StringUtils;

public class PrivacyTextBuilder {
    /**
     * Rounds to the nearest pixel by adding 0.5 before the int cast truncates, e.g. 10dp at
     * density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Segment for the first extra protocol, holding its name, its connector and any brackets, or
     * an empty string when no name is configured; the span step checks its length to decide
     * whether to mark name1.
     */
    public static String firstLinkText;
    public static String secondLinkText;
    public static String thirdLinkText;
    /**
     * The whole sentence as plain text; every span index is found by searching this string, so it
     * must match what is appended to ssBuilder.
     */
    public static String fullText;
    /**
     * Recreated on each build and emptied again in the finally block of buildPrivacyText.
     */
    public static SpannableStringBuilder ssBuilder;

    /**
     * 布置隐私条款样式
     */
    public static void layoutPrivacyView(Context context,View clauseLayoutRl, float clauseTopMargin, float clauseBottomMargin, float sloganLeftMargin,AuthUiConfig config) {
        // -2 is WRAP_CONTENT; this changes the view's current params object before it is copied
        // below.
        ViewGroup.LayoutParams layoutParams = clauseLayoutRl.getLayoutParams();
        layoutParams.width = -2;
        layoutParams.height = -2;

        // A value of -1 for sloganLeftMargin or clauseTopMargin means "not set". A top margin of
        // -1 anchors the clause to the bottom, and a left margin of -1 centers it, which gives the
        // four cases below.
        ViewGroup.MarginLayoutParams layoutParams2 = new ViewGroup.MarginLayoutParams(layoutParams);
        int clauseTopMarginPx = dpToPx(context, clauseTopMargin);
        int clauseBottomMarginPx = dpToPx(context, clauseBottomMargin);
        int sloganLeftMarginPx = dpToPx(context, sloganLeftMargin);
        if (sloganLeftMargin == -1 && clauseTopMargin == -1) {
            //布局底部居中
            layoutParams2.setMargins(0, 0, 0, clauseBottomMarginPx);
        } else if (sloganLeftMargin != -1 && clauseTopMargin == -1) {
            //布局底部边缘留白
            layoutParams2.setMargins(sloganLeftMarginPx, 0, 0, clauseBottomMarginPx);
        } else if (sloganLeftMargin == -1 && clauseTopMargin != -1) {
            //布局顶部居中
            layoutParams2.setMargins(0, clauseTopMarginPx, 0, 0);
        } else if (sloganLeftMargin != -1 && clauseTopMargin != -1) {
            //布局顶部边缘留白
            layoutParams2.setMargins(sloganLeftMarginPx, clauseTopMarginPx, 0, 0);
        }

        // Top and bottom margins carry over from layoutParams2, while the branches below overwrite
        // left and right and add the anchor rules. Example: both values -1 with a bottom margin of
        // 20 gives bottom = 20dp in px, left 40dp, right 60dp, aligned to the parent bottom and
        // centered horizontally.
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(layoutParams2);

        if (sloganLeftMargin == -1 && clauseTopMargin == -1) {
            //布局底部居中
            layoutParams3.leftMargin = DpUtils.dpToPx(context, 40);
            layoutParams3.rightMargin = DpUtils.dpToPx(context, 60);
            layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams3.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (sloganLeftMargin != -1 && clauseTopMargin == -1) {
            //布局底部边缘留白
            layoutParams3.leftMargin = DpUtils.dpToPx(context, sloganLeftMargin);
            layoutParams3.rightMargin = DpUtils.dpToPx(context, sloganLeftMargin);
            layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // A null config falls through to left alignment.
            if (config != null && config.isCenterAligned()) {
                layoutParams3.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else {
                layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
        } else if (sloganLeftMargin == -1 && clauseTopMargin != -1) {
            //布局顶部居中
            layoutParams3.leftMargin = DpUtils.dpToPx(context, 40);
            layoutParams3.rightMargin = DpUtils.dpToPx(context, 60);
            layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams3.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (sloganLeftMargin != -1 && clauseTopMargin != -1) {
            //布局顶部边缘留白
            layoutParams3.leftMargin = DpUtils.dpToPx(context, sloganLeftMargin);
            layoutParams3.rightMargin = DpUtils.dpToPx(context, sloganLeftMargin);
            layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            if (config != null && config.isCenterAligned()) {
                layoutParams3.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else {
                layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
        }
        // A width of -1 keeps WRAP_CONTENT; any other value fixes the width in dp.
        if (config!=null && config.getWidthDp()!=-1){
            layoutParams3.width = DpUtils.dpToPx(context,config.getWidthDp());
        }
        // The alignment rules only take effect when the parent is a RelativeLayout.
        clauseLayoutRl.setLayoutParams(layoutParams3);
    }

    //填充 隐私条款
    public static void buildPrivacyText(final AuthUiConfig config,
                                        final Context context,
                                        TextView clauseTV,
                                        final String mainName,
                                        final String name1,
                                        final String name2,
                                        final String name3,
                                        final String url,
                                        final String url1,
                                        final String url2,
                                        final String url3,
                                        final int legalTextLink,
                                        int legalTextBase,
                                        View clauseLayoutRl,
                                        int clauseTopMargin,
                                        int clauseBottomMargin,
                                        int sloganLeftMargin,
                                        final String authCallbackType) {

        // Any exception while building, such as setSpan rejecting a negative index when a name is
        // not found in fullText, is printed, and the rest of the build, including setText, is
        // skipped.
        try {

            String connector1 = "和";
            String prefixText;
            String suffixText;
            String connector2 = "、";
            String connector3 = "、";
            // 未配置任何自定义文案时使用默认文案
            if (StringUtils.isEmpty(config.getPrefixText())
                    && StringUtils.isEmpty(config.getConnector1())
                    && StringUtils.isEmpty(config.getConnector2())
                    && StringUtils.isEmpty(config.getConnector3())
                    && StringUtils.isEmpty(config.getSuffixText())) {
                // Defaults apply only when all five custom strings are empty; if any one is set,
                // all five are taken from config as they are.
                prefixText = "同意";
                // The default suffix embeds the app name read from the device.
                suffixText = "并授权" + DeviceInfoUtils.getAppName(context) + "获取本机号码";
            } else {
                connector1 = config.getConnector1();
                connector2 = config.getConnector2();
                connector3 = config.getConnector3();
                    prefixText = config.getPrefixText();
                    suffixText = config.getSuffixText();
            }


            // Brackets wrap every name, and in the span step below they fall inside each tappable
            // range.
            if (!config.isBracketHidden()) {
                //协议名称带书名号
                if (!config.isTitleAfterName()) {
                    //主协议在前，其他协议在后
                    if (StringUtils.hasText(config.getProtocolName1())) {
                        // Main name first, so each connector comes before its extra name.
                        firstLinkText = connector1+"《" + config.getProtocolName1() + "》";
                    } else {
                        firstLinkText = "" ;
                    }
                    if (StringUtils.hasText(config.getProtocolName2())) {
                        secondLinkText = connector2+"《" + config.getProtocolName2() + "》";
                    } else {
                        secondLinkText = "" ;
                    }
                    if (StringUtils.hasText(config.getProtocolName3())) {
                        thirdLinkText = connector3+"《" + config.getProtocolName3() + "》";
                    } else {
                        thirdLinkText = "" ;
                    }
                    // Example: prefix 同意, main A, name B with connector 和, suffix S gives
                    // 同意《A》和《B》S.
                    fullText = prefixText + "《" + mainName + "》" + firstLinkText +  secondLinkText + thirdLinkText + suffixText;
                } else {
                    //其他协议在前，主协议在后
                    if (StringUtils.hasText(config.getProtocolName1())) {
                        // Main name last, so each connector comes after its extra name, e.g.
                        // 同意《B》和《A》S.
                        firstLinkText = "《" + config.getProtocolName1() + "》"+connector1;
                    } else {
                        firstLinkText = "" ;
                    }
                    if (StringUtils.hasText(config.getProtocolName2())) {
                        secondLinkText = "《" + config.getProtocolName2() + "》"+connector2;
                    } else {
                        secondLinkText = "" ;
                    }
                    if (StringUtils.hasText(config.getProtocolName3())) {
                        thirdLinkText =  "《" + config.getProtocolName3() + "》"+connector3;
                    } else {
                        thirdLinkText = "" ;
                    }

                    fullText = prefixText +  firstLinkText + secondLinkText + thirdLinkText+ "《" + mainName  + "》" + suffixText;
                }
            } else {
                //协议名称不带书名号
                if (!config.isTitleAfterName()) {
                    //主协议在前，其他协议在后
                    if (StringUtils.hasText(config.getProtocolName1())) {
                        // Same as the bracketed layout but without 《》, e.g. 同意A和BS.
                        firstLinkText = connector1  + config.getProtocolName1() ;
                    } else {
                        firstLinkText = "" ;
                    }
                    if (StringUtils.hasText(config.getProtocolName2())) {
                        secondLinkText = connector2  + config.getProtocolName2() ;
                    } else {
                        secondLinkText = "" ;
                    }
                    if (StringUtils.hasText(config.getProtocolName3())) {
                        thirdLinkText = connector3  + config.getProtocolName3() ;
                    } else {
                        thirdLinkText = "" ;
                    }
                    // The names shown in the text come from config.getProtocolName1..3, but the
                    // spans are located using the name1..name3 parameters, so the two must match
                    // for each link to land on its name.
                    fullText = prefixText + mainName   + firstLinkText + secondLinkText + thirdLinkText + suffixText;
                } else {
                    //其他协议在前，主协议在后
                    if (StringUtils.hasText(config.getProtocolName1())) {
                        firstLinkText =  config.getProtocolName1()  +connector1;
                    } else {
                        firstLinkText = "" ;
                    }
                    if (StringUtils.hasText(config.getProtocolName2())) {
                        secondLinkText =  config.getProtocolName2()  +connector2;
                    } else {
                        secondLinkText = "" ;
                    }
                    if (StringUtils.hasText(config.getProtocolName3())) {
                        thirdLinkText = config.getProtocolName3()  +connector3;
                    } else {
                        thirdLinkText = "" ;
                    }
                    fullText = prefixText + firstLinkText  + secondLinkText + thirdLinkText  + mainName + suffixText;
                }
            }

            // Replaces the previous call's builder before the new text is appended.
            ssBuilder = new SpannableStringBuilder();
            ssBuilder.append(fullText);


            // Main-protocol link. All four spans draw the same way and differ only in the index
            // passed to the listeners (0 to 3), the name, the url and the title source.
            ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    try {
                        // Underline follows the config flag; the link color is legalTextLink, and
                        // the shadow is cleared so links draw flat.
                        if (config!=null && config.isUnderlined()){
                            ds.setUnderlineText(true);
                        }else {
                            ds.setUnderlineText(false);
                        }
                        ds.setColor(legalTextLink);
                        ds.clearShadowLayer();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onClick(View widget) {
                    try {
                        // The click listener receives the index, the name and the callback type;
                        // the event listener receives 1, the same index, and "name|type".
                        if (AuthCallbacks.clickListener != null) {
                            AuthCallbacks.clickListener.onClick(0, mainName + "", authCallbackType);
                        }

                        if (AuthCallbacks.eventListener!=null) {
                            AuthCallbacks.eventListener.onEvent(1, 0, mainName + "|" + authCallbackType);
                        }

                        // FLAG_ACTIVITY_NEW_TASK is required when context is not an Activity. The
                        // activity gets the link's url and a title under the extras "url" and
                        // "title".
                        Intent intent = new Intent(context, CTCCPrivacyProtocolActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", mainName);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);

                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.d("ExceptionShanYanTask", "clickableSpan1 Exception_e=", e);
                    }
                }
            };
            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    try {
                        if (config!=null && config.isUnderlined()){
                            ds.setUnderlineText(true);
                        }else {
                            ds.setUnderlineText(false);
                        }
                        ds.setColor(legalTextLink);
                        ds.clearShadowLayer();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onClick(View widget) {
                    try {
                        if (AuthCallbacks.clickListener != null) {
                            AuthCallbacks.clickListener.onClick(1, name1 + "", authCallbackType);
                        }

                        if (AuthCallbacks.eventListener!=null) {
                            AuthCallbacks.eventListener.onEvent(1, 1, name1 + "|" + authCallbackType);
                        }

                        // When getProtocolNames() has at least one entry, its element 0 replaces
                        // name1 as the page title.
                        String title = name1;
                        if (config.getProtocolNames()!=null && config.getProtocolNames().length>0 ){
                            title = config.getProtocolNames()[0];
                        }

                        Intent intent = new Intent(context, CTCCPrivacyProtocolActivity.class);
                        intent.putExtra("url", url1);
                        intent.putExtra("title", title);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);

                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.d("ExceptionShanYanTask", "clickableSpan2 Exception_e=", e);

                    }
                }
            };

            ClickableSpan clickableSpan3 = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    try {
                        if (config!=null && config.isUnderlined()){
                            ds.setUnderlineText(true);
                        }else {
                            ds.setUnderlineText(false);
                        }
                        ds.setColor(legalTextLink);
                        ds.clearShadowLayer();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onClick(View widget) {
                    try {
                        if (AuthCallbacks.clickListener != null) {
                            AuthCallbacks.clickListener.onClick(2, name2  + "", authCallbackType);
                        }

                        if (AuthCallbacks.eventListener!=null) {
                            AuthCallbacks.eventListener.onEvent(1, 2, name2  + "|" + authCallbackType);
                        }

                        String title = name2;
                        // Element 1 of getProtocolNames() overrides the title only when the array
                        // has more than one entry.
                        if (config.getProtocolNames()!=null && config.getProtocolNames().length>1 ){
                            title = config.getProtocolNames()[1];
                        }
                        Intent intent = new Intent(context, CTCCPrivacyProtocolActivity.class);
                        intent.putExtra("url", url2);
                        intent.putExtra("title", title);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);

                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.d("ExceptionShanYanTask", "clickableSpan3 Exception_e=", e);
                    }
                }
            };

            ClickableSpan clickableSpan4 = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    try {
                        if (config!=null && config.isUnderlined()){
                            ds.setUnderlineText(true);
                        }else {
                            ds.setUnderlineText(false);
                        }
                        ds.setColor(legalTextLink);
                        ds.clearShadowLayer();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onClick(View widget) {
                    try {
                        if (AuthCallbacks.clickListener != null) {
                            AuthCallbacks.clickListener.onClick(3, name3 + "", authCallbackType);
                        }
                        if (AuthCallbacks.eventListener!=null) {
                            AuthCallbacks.eventListener.onEvent(1, 3, name3 + "|" + authCallbackType);
                        }

                        String title = name3;
                        // Element 2 of getProtocolNames() overrides the title only when the array
                        // has more than two entries.
                        if (config.getProtocolNames()!=null && config.getProtocolNames().length>2 ){
                            title = config.getProtocolNames()[2];
                        }
                        Intent intent = new Intent(context, CTCCPrivacyProtocolActivity.class);
                        intent.putExtra("url", url3);
                        intent.putExtra("title", title);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.d("ExceptionShanYanTask", "clickableSpan4 Exception_e=", e);
                    }
                }
            };

            // Span ends are exclusive. A missing extra segment gets no span, and its start and end
            // stay at the defaults 0 and -1, which feed later search offsets.
            if (!config.isBracketHidden()) {
                // 带书名号时，点击范围包含书名号
                if (!config.isTitleAfterName() || firstLinkText==null || firstLinkText.length()==0) {
                    // 主协议在前，依次标注主协议和其他协议
                    int mainStartIndex = fullText.indexOf(mainName) - 1;
                    // Start moves back one to the opening 《 and the end adds 2 to cover both
                    // brackets. In 同意《A》和《B》S, A is at 3, so the span is 2..5 over 《A》.
                    int mainEndIndex = mainStartIndex + mainName.length() + 2;
                    ssBuilder.setSpan(clickableSpan1, mainStartIndex, mainEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    int name1StartIndex = 0;
                    int name1EndIndex = -1;
                    //第一部分长度为0，不标记
                    if (firstLinkText!=null &&  firstLinkText.length()>0){
                        // Searching after the main name skips any earlier occurrence of the same
                        // text. In the example, B is found at 7, the end becomes 7+1+1 = 9
                        // including 》, and the start moves back to 6 for 《.
                        name1StartIndex = fullText.indexOf(name1,mainStartIndex + mainName.length());
                        name1EndIndex = name1StartIndex+ name1.length()+1;
                        name1StartIndex = name1StartIndex - 1;

                        ssBuilder.setSpan(clickableSpan2,  name1StartIndex, name1EndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    int name2StartIndex = 0;
                    int name2EndIndex = -1;
                    //第二部分长度为0，不标记
                    if (secondLinkText!=null && secondLinkText.length()>0){
                        // Offsets from a skipped earlier name fall back to its start of 0 plus
                        // that name's length, so name1 is read here even when the first extra
                        // protocol is absent.
                        name2StartIndex = fullText.indexOf(name2,name1StartIndex + name1.length());

                        name2EndIndex = name2StartIndex+ name2.length()+1;
                        name2StartIndex = name2StartIndex - 1;
                        ssBuilder.setSpan(clickableSpan3,  name2StartIndex, name2EndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    int name3StartIndex = 0;
                    int name3EndIndex = -1;
                    //第三部分长度为0，不标记
                    if (thirdLinkText != null && thirdLinkText.length()>0) {
                        name3StartIndex = fullText.indexOf(name3,name2StartIndex + name2.length());
                        name3EndIndex = name3StartIndex+ name3.length()+1;
                        name3StartIndex = name3StartIndex - 1;

                        ssBuilder.setSpan(clickableSpan4, name3StartIndex, name3EndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }



                } else {
                    // 其他协议在前，最后标注主协议
                    int name1StartIndex  = fullText.indexOf(name1)-1;
                    int name1EndIndex = name1StartIndex + name1.length()+2;
                    // With extras first, name1 is marked first. In 同意《B》和《A》S, B is at 3, giving
                    // the span 2..5.
                    ssBuilder.setSpan(clickableSpan2, name1StartIndex, name1EndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // 主协议从最后一个已标注的协议之后开始查找
                    int mainSearchIndex = name1StartIndex + name1.length();
                    //第二部分长度为0，不标记
                    if (secondLinkText!=null && secondLinkText.length()>0){
                        // The third link is searched for after the last marked link, whether or
                        // not a second one exists.
                        int name2StartIndex  = fullText.indexOf(name2 ,mainSearchIndex)-1;
                        int name2EndIndex = name2StartIndex + name2.length()+2;
                        ssBuilder.setSpan(clickableSpan3, name2StartIndex, name2EndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Later searches begin after this name, so the main name is found past
                        // every extra name.
                        mainSearchIndex = name2StartIndex + name2.length();
                    }
                    //第三部分长度为0，不标记
                    if (thirdLinkText != null && thirdLinkText.length()>0) {
                        int name3StartIndex = fullText.indexOf(name3,mainSearchIndex) -1;
                        int name3EndIndex = name3StartIndex + name3.length()+2;
                        ssBuilder.setSpan(clickableSpan4, name3StartIndex, name3EndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mainSearchIndex = name3StartIndex + name3.length();
                    }

                    // In the example, the search starts at 3, finds A at 7, and marks 6..9 over
                    // 《A》.
                    int mainStartIndex = fullText.indexOf(mainName,mainSearchIndex)-1;
                    int mainEndIndex = mainStartIndex + mainName.length()+2;
                    ssBuilder.setSpan(clickableSpan1, mainStartIndex, mainEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            } else {
                if (!config.isTitleAfterName() || firstLinkText==null || firstLinkText.length()==0) {
                    // 主协议在前，依次标注主协议和其他协议
                    int mainStartIndex = fullText.indexOf(mainName);
                    // Without brackets, each span covers the name only. In 同意A和BS, A spans 2..3
                    // and B, searched from 3, spans 4..5.
                    int mainEndIndex = mainStartIndex + mainName.length();
                    ssBuilder.setSpan(clickableSpan1, mainStartIndex, mainEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    int name1StartIndex = 0;
                    int name1EndIndex = -1;
                    //第一部分长度为0，不标记
                    if (firstLinkText!=null &&  firstLinkText.length()>0){
                        name1StartIndex = fullText.indexOf(name1,mainStartIndex + mainName.length());
                        name1EndIndex = name1StartIndex+ name1.length();
                        ssBuilder.setSpan(clickableSpan2,  name1StartIndex, name1EndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    int name2StartIndex = 0;
                    int name2EndIndex = -1;
                    //第二部分长度为0，不标记
                    if (secondLinkText!=null && secondLinkText.length()>0){
                        // When name1 was not marked, its start stays 0, so this search begins at
                        // name1.length().
                        name2StartIndex = fullText.indexOf(name2,name1StartIndex + name1.length());
                        name2EndIndex = name2StartIndex+ name2.length();
                        ssBuilder.setSpan(clickableSpan3,  name2StartIndex, name2EndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    int name3StartIndex = 0;
                    int name3EndIndex = -1;
                    //第三部分长度为0，不标记
                    if (thirdLinkText != null && thirdLinkText.length()>0) {
                        name3StartIndex = fullText.indexOf(name3,name2StartIndex + name2.length());
                        name3EndIndex = name3StartIndex+ name3.length();
                        ssBuilder.setSpan(clickableSpan4, name3StartIndex, name3EndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }



                } else {
                    // 其他协议在前，最后标注主协议
                    int name1StartIndex  = fullText.indexOf( name1);
                    int name1EndIndex = name1StartIndex + name1.length();
                    ssBuilder.setSpan(clickableSpan2, name1StartIndex, name1EndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // 主协议从最后一个已标注的协议之后开始查找
                    int mainSearchIndex = name1EndIndex;
                    //第二部分长度为0，不标记
                    if (secondLinkText!=null && secondLinkText.length()>0){
                        // The search starts at name1's end so text before it cannot match.
                        int name2StartIndex  = fullText.indexOf(name2 ,name1EndIndex);
                        int name2EndIndex = name2StartIndex + name2.length();
                        ssBuilder.setSpan(clickableSpan3, name2StartIndex, name2EndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mainSearchIndex = name2EndIndex;
                    }
                    //第三部分长度为0，不标记
                    if (thirdLinkText != null && thirdLinkText.length()>0) {
                        int name3StartIndex = fullText.indexOf(name3,mainSearchIndex) ;
                        int name3EndIndex = name3StartIndex + name3.length();
                        ssBuilder.setSpan(clickableSpan4, name3StartIndex, name3EndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mainSearchIndex = name3EndIndex;
                    }

                    // The search starts after the last marked extra name, which skips earlier
                    // occurrences of the main name.
                    int mainStartIndex = fullText.indexOf(mainName,mainSearchIndex);
                    int mainEndIndex = mainStartIndex + mainName.length();
                    ssBuilder.setSpan(clickableSpan1, mainStartIndex, mainEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }


            // The int margins widen to float here, so the -1 "not set" sentinels still compare
            // equal to -1.
            layoutPrivacyView(context, clauseLayoutRl, clauseTopMargin, clauseBottomMargin, sloganLeftMargin,config);
            // ClickableSpan.onClick fires only with LinkMovementMethod installed on the TextView.
            clauseTV.setMovementMethod(LinkMovementMethod.getInstance());
            clauseTV.setTextColor(legalTextBase);
            // A transparent highlight hides the background that a tapped link would otherwise
            // show.
            clauseTV.setHighlightColor(Color.TRANSPARENT);
            if (config.isTextLeftAligned()){
                clauseTV.setGravity(Gravity.LEFT);
            }else {
                clauseTV.setGravity(Gravity.CENTER);
            }
            clauseTV.setText(ssBuilder);

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            ssBuilder.clear();
            ssBuilder.clearSpans();
        }
    }

}
