/*
 * Static factories that build and preconfigure the library's dialogs and popups without showing
 * them. Most overloads create a BmCommonDialog with a layout type code: 1 is the default branch,
 * with no input field or checkbox; 3 shows only confirm; 7, 8 and 9 are the checkbox variants.
 * Each then chains title, content, button labels and listener, and the dialog's text setters skip
 * null arguments, so a null label keeps the layout's own text. Other helpers wrap BmBuyDialog,
 * BmPriceReminderDialog, ShowUserPwDialog, an AlertDialog progress builder and XPopup attach-list
 * and image-viewer popups. Every method returns the built object and leaves showing it to the
 * caller.
 */
package com.pellanix.basecommonlib.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pellanix.basecommonlib.R;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.List;

/**
 * @Description : 用于通用弹窗调用工具类，非通用的请在各自模块内自己聚集
 */

public class BMDialogUtils {

    /**
     * The title comes from the warm_prompt string resource. Type 1 hides the input field and
     * checkbox, and with no labels passed the cancel and confirm buttons keep the texts from the
     * layout. Outside-touch cancelling is on because the two-argument createNewDialog passes true.
     */
    public static BmCommonDialog getDialogTwoBtn(Context context, String content, BmCommonDialog.OnDialogClickListener listener) {

        String title = context.getString(R.string.warm_prompt);
        return BmCommonDialog.createNewDialog(context, 1)
                .setTitleText(title)
                .setContent(content)
                .setOnClickListener(listener);
    }

    /**
     * Type 3 hides the input, checkbox and cancel button and forces the confirm button visible, so
     * a tap on confirm reports RIGHT_VIEW to the listener.
     */
    public static BmCommonDialog getDialogOneBtn(Context context, String title,String content, BmCommonDialog.OnDialogClickListener listener) {

        return BmCommonDialog.createNewDialog(context, 3)
                .setTitleText(title)
                .setContent(content)
                .setOnClickListener(listener);
    }

    /**
     * The SpannableStringBuilder argument selects
     * BmCommonDialog.setContent(SpannableStringBuilder), which also installs a link movement
     * method, so ClickableSpans in the message respond to taps.
     */
    public static BmCommonDialog getDialogOneBtn(Context context, String title,SpannableStringBuilder stringBuilder, BmCommonDialog.OnDialogClickListener listener) {

        return BmCommonDialog.createNewDialog(context, 3)
                .setTitleText(title)
                .setContent(stringBuilder)
                .setOnClickListener(listener);
    }

    /**
     * Same confirm-only layout, with the confirm label replaced by ok unless ok is null.
     */
    public static BmCommonDialog getDialogOneBtn(Context context,String title, String content,String ok, BmCommonDialog.OnDialogClickListener listener) {
        return BmCommonDialog.createNewDialog(context, 3)
                .setTitleText(title)
                .setContent(content)
                .setConfirm(ok)
                .setOnClickListener(listener);
    }

    /**
     * Type 7 shows the checkbox and confirm but hides cancel, and content is parsed as HTML. The
     * listener runs before the dialog dismisses, so it can read isChecked() there.
     */
    public static BmCommonDialog getDialogOneBtnCheck(Context context, String title, String content, String ok, BmCommonDialog.OnDialogClickListener listener) {
        return BmCommonDialog.createNewDialog(context, 7)
                .setTitleText(title)
                .setContentHtml(content)
                .setConfirm(ok)
                .setOnClickListener(listener);
    }

    /**
     * Type 8 keeps both buttons and the checkbox. checkStr becomes the checkbox label only when
     * non-empty, because setCheckStr skips both null and an empty string.
     */
    public static BmCommonDialog getDialogTwoBtnCheck(Context context, String title, String content, String ok, String checkStr, String cancel, BmCommonDialog.OnDialogClickListener listener) {
        return BmCommonDialog.createNewDialog(context, 8)
                .setTitleText(title)
                .setContentHtml(content)
                .setConfirm(ok)
                .setCancel(cancel)
                .setCheckStr(checkStr)
                .setOnClickListener(listener);
    }

    /**
     * Type 9 also makes the third button visible, but no third label is set here, so it shows the
     * layout's text unless the caller chains setThird. A tap on it reports THIRD_VIEW.
     */
    public static BmCommonDialog getDialogThreeBtnCheck(Context context, String title, String content, String ok, String checkStr, String cancel, BmCommonDialog.OnDialogClickListener listener) {
        return BmCommonDialog.createNewDialog(context, 9)
                .setTitleText(title)
                .setContentHtml(content)
                .setConfirm(ok)
                .setCancel(cancel)
                .setCheckStr(checkStr)
                .setOnClickListener(listener);
    }


    /**
     * Like the content-only overload, but the caller supplies the title; a null title leaves the
     * layout's title text.
     */
    public static BmCommonDialog getDialogTwoBtn(Context context, String title, String content, BmCommonDialog.OnDialogClickListener listener) {

        return BmCommonDialog.createNewDialog(context, 1)
                .setTitleText(title)
                .setContent(content)
                .setOnClickListener(listener);
    }

    /**
     * Delegates with canceledonTouchOutside set to true.
     */
    public static BmCommonDialog getDialogTwoBtn(Context context, String content, String cancel, String ok, BmCommonDialog.OnDialogClickListener listener){
        return getDialogTwoBtn(context,content,cancel,ok,listener,true);
    }

    /**
     * The title is fixed to the warm_prompt resource. canceledonTouchOutside is forwarded to
     * createNewDialog, which applies it through setCanceledOnTouchOutside during view setup.
     */
    public static BmCommonDialog getDialogTwoBtn(Context context, String content, String cancel, String ok, BmCommonDialog.OnDialogClickListener listener, boolean canceledonTouchOut) {

        String title = context.getString(R.string.warm_prompt);
        return BmCommonDialog.createNewDialog(context, 1,canceledonTouchOut)
                .setTitleText(title)
                .setContent(content)
                .setConfirm(ok)
                .setCancel(cancel)
                .setOnClickListener(listener);
    }

    /**
     * Given a String content, Java picks this overload over the CharSequence and
     * SpannableStringBuilder ones, because String is the most specific type that matches.
     */
    public static BmCommonDialog getDialogTwoBtn(Context context, String title, String content, String cancel, String ok, BmCommonDialog.OnDialogClickListener listener) {

        return BmCommonDialog.createNewDialog(context, 1)
                .setTitleText(title)
                .setContent(content)
                .setConfirm(ok)
                .setCancel(cancel)
                .setOnClickListener(listener);
    }

    /**
     * contentHtml goes through Html.fromHtml, so markup such as <b>5</b> renders as a bold 5. No
     * movement method is set, so links in the markup are not made tappable by this call.
     */
    public static BmCommonDialog getDialogTwoBtnHtml(Context context, String title, String contentHtml, String cancel, String ok, BmCommonDialog.OnDialogClickListener listener) {

        return BmCommonDialog.createNewDialog(context, 1)
                .setTitleText(title)
                .setContentHtml(contentHtml)
                .setConfirm(ok)
                .setCancel(cancel)
                .setOnClickListener(listener);
    }

    /**
     * Overload resolution uses the static type: content declared as CharSequence calls
     * setContent(CharSequence) even when the object is a SpannableStringBuilder at run time, so
     * its link spans stay untappable. Declare it as SpannableStringBuilder to reach the
     * link-enabled overload.
     */
    public static BmCommonDialog getDialogTwoBtn(Context context, String title, CharSequence content, String cancel, String ok, BmCommonDialog.OnDialogClickListener listener) {
        return BmCommonDialog.createNewDialog(context, 1)
                .setTitleText(title)
                .setContent(content)
                .setConfirm(ok)
                .setCancel(cancel)
                .setOnClickListener(listener);
    }


    /**
     * Same as the previous overload, except that outside-touch cancelling follows
     * canceledOnTouchOutSide instead of defaulting to true.
     */
    public static BmCommonDialog getDialogTwoBtn(Context context, String title, CharSequence content, String cancel, String ok, BmCommonDialog.OnDialogClickListener listener, boolean canceledOnTouchOutSide) {
        return BmCommonDialog.createNewDialog(context, 1,canceledOnTouchOutSide)
                .setTitleText(title)
                .setContent(content)
                .setConfirm(ok)
                .setCancel(cancel)
                .setOnClickListener(listener);
    }


    /**
     * Builds a BmBuyDialog instead. Type 1 falls to its default branch, which hides the input,
     * left button and checkbox and gives the button row a top margin of dip2px(14). contentTwo
     * fills the second text view, and the listener is BmBuyDialog's own interface.
     */
    public static BmBuyDialog getDialogTwoBtn(Context context, String title, CharSequence content,CharSequence contentTwo, String cancel, String ok, BmBuyDialog.OnDialogClickListener listener) {
        return BmBuyDialog.createNewDialog(context, 1)
                .setTitleText(title)
                .setContent(content)
                .setContentTwo(contentTwo)
                .setConfirm(ok)
                .setCancel(cancel)
                .setOnClickListener(listener);
    }
    /**
     * The SpannableStringBuilder content reaches the link-enabled setContent overload.
     */
    public static BmCommonDialog getDialogTwoBtn(Context context, String title, SpannableStringBuilder stringBuilder, String cancel, String ok, BmCommonDialog.OnDialogClickListener listener) {
        return BmCommonDialog.createNewDialog(context, 1)
                .setTitleText(title)
                .setContent(stringBuilder)
                .setConfirm(ok)
                .setCancel(cancel)
                .setOnClickListener(listener);
    }


    /**
     * Button labels typed as SpannableStringBuilder select the spannable setConfirm and setCancel
     * overloads, so styled labels keep their spans; a null label leaves the layout text.
     */
    public static BmCommonDialog getDialogTwoBtn(Context context, String title, SpannableStringBuilder stringBuilder, SpannableStringBuilder cancel, SpannableStringBuilder ok, BmCommonDialog.OnDialogClickListener listener) {
        return BmCommonDialog.createNewDialog(context, 1)
                .setTitleText(title)
                .setContent(stringBuilder)
                .setConfirm(ok)
                .setCancel(cancel)
                .setOnClickListener(listener);
    }

    /**
     * Chains the title, the content (through setContentHtml) and the needRecharge value (through
     * setEtInputText) onto a BmPriceReminderDialog.
     */
    public static BmPriceReminderDialog getPriceReminderDialog(Context context, String title, String content, String needRecharge, BmPriceReminderDialog.OnDialogClickListener listener) {
        return BmPriceReminderDialog.createNewDialog(context)
                .setTitleText(title)
                .setContentHtml(content)
                .setEtInputText(needRecharge)
                .setOnClickListener(listener);

    }

    /**
     * 展示用户名密码
     * @param username
     * @param password
     * @param listener
     * @return
     */
    public static ShowUserPwDialog getShowUserPwDialog(Context context,String username, String password, ShowUserPwDialog.OnDialogClickListener listener) {
       // The message is a fixed Chinese string and the title is the warm_prompt resource. username
       // and password are handed to setUserName and setPassword.
       return ShowUserPwDialog.createNewDialog(context, true)
                .setTitleText(context.getString(R.string.warm_prompt))
                .setContent("已为您自动分配用户名和密码，便于游戏内登录，建议您重新设置密码。")
                .setUserName(username)
                .setPassword(password)
               .setOnClickListener(listener);
    }

    /**
     * Returns only the builder, so the caller must call create() or show(). The progress bar is
     * started here at build time, before any dialog exists.
     */
    public static AlertDialog.Builder createProgressDialog(Context context, String prompt) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.BMDialog);
        View view = View.inflate(context, R.layout.dialog_progress, null);
        CommonProgressBar commonProgressBar = view.findViewById(R.id.id_cpb_dialog_progress_progress);
        TextView textView = view.findViewById(R.id.id_tv_dialog_progress_tips);
        textView.setText(prompt);
        commonProgressBar.startProgress();
        builder.setView(view);
        return builder;
    }

    public static AttachListPopupView getAttachListPopupView(Context context,
                                                             View view,
                                                             String[] listName,
                                                             int[] itemIconResId,
                                                             OnSelectListener selectListener) {
        // XPopup places the list above or below the anchor view. The popup is built but not shown
        // here, and selectListener receives the item the user picks.
        AttachListPopupView attachListPopupView = new XPopup.Builder(context)
                .atView(view)  // 依附于所点击的View，内部会自动判断在上方或者下方显示
                .asAttachList(listName,
                        itemIconResId, // 设置图标，可以为 null。
                        selectListener);
        return attachListPopupView;
    }

    public static ImageViewerPopupView getImageViewerPopupView(Context context,
                                                               ImageView thumbnailImageView,
                                                               int position,
                                                               List<Object> images,
                                                               OnSrcViewUpdateListener onSrcViewUpdateListener,
                                                               XPopupImageLoader xPopupImageLoader) {
        // thumbnailImageView is the source view the viewer opens from, and position is the index
        // in images to show first. onSrcViewUpdateListener lets the caller swap that source view
        // as the user pages, and xPopupImageLoader loads each entry of images.
        ImageViewerPopupView imageViewerPopupView = new XPopup.Builder(context)
                .asImageViewer(thumbnailImageView,
                        position,
                        images,
                        onSrcViewUpdateListener,
                        xPopupImageLoader);
        return imageViewerPopupView;
    }
}
