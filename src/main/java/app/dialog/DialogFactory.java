package app.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import com.torvenix.pellanix.basecommons.R;
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog;
import com.torvenix.pellanix.basecommons.view.dialog.BmPriceReminderDialog;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.List;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 对话框统一管理
 */
public final class DialogFactory {
    /**
     * Type code 1 is the warm-prompt form with a fixed title from resources.
     */
    @JvmStatic
    @NotNull
    public static final BmCommonDialog showWarmPrompt(@NotNull Context context, @Nullable String content, @Nullable BmCommonDialog.ViewClickListener clickListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The number passed to create chooses the BmCommonDialog layout variant; the same number
        // is used across builders that share a layout.
        BmCommonDialog dialog = BmCommonDialog.create(context, 1);
        dialog = dialog.setTitleText(context.getString(R.string.warm_prompt)).setContentText((CharSequence) content);
        return dialog.setViewClickListener(clickListener);
    }

    /**
     * Shared instance used by the static methods that delegate to instance methods.
     */
    @NotNull
    public static final DialogFactory instance = new DialogFactory();

    @JvmStatic
    @NotNull
    public static final BmCommonDialog showCommonDialog(@NotNull Context context, @Nullable String content, @Nullable String cancelText, @Nullable String confirmText, @Nullable BmCommonDialog.ViewClickListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        // isDismiss is always true here; use buildFlaggedDialog directly to pass false.
        return instance.buildFlaggedDialog(context, content, cancelText, confirmText, listener, true);
    }


    @NotNull
    public final AttachListPopupView showListPopup(@NotNull Context context, @Nullable View fromView, @Nullable String[] strs, @Nullable int[] icons, @Nullable OnSelectListener selectListener) {
        Intrinsics.checkNotNullParameter(context, "context");

        // Builder calls return the popup without showing it; the caller decides when to show it.
        AttachListPopupView it = (new XPopup.Builder(context)).atView(fromView).asAttachList(strs, icons, selectListener);
        Intrinsics.checkNotNullExpressionValue(it, "Builder(context)\n       \u2026rs, ints, selectListener)");
        return it;
    }

    @NotNull
    public final BmCommonDialog buildCommonDialog(@NotNull Context context, @Nullable String title, @Nullable String content, @Nullable String btnText, @Nullable BmCommonDialog.ViewClickListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        BmCommonDialog dialog = BmCommonDialog.create(context, 7);
        // Variant 7 uses setContentText2 rather than setContentText, so content goes to the second
        // text slot of that layout.
        dialog = dialog.setTitleText(title).setContentText2((CharSequence) content).setConfirmText(btnText);
        return dialog.setViewClickListener(listener);
    }

    @NotNull
    public final BmCommonDialog buildTitledDialog(@NotNull Context context, @NotNull String title, @NotNull String content, @NotNull String confire, @Nullable BmCommonDialog.ViewClickListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(confire, "confire");
        BmCommonDialog dialog = BmCommonDialog.create(context, 3);
        dialog = dialog.setTitleText(title).setContentText2((CharSequence) content).setConfirmText(confire);
        return dialog.setViewClickListener(listener);
    }

    @NotNull
    public final BmCommonDialog buildSimpleDialog(@NotNull Context context, @Nullable String title, @Nullable String content, @Nullable String hint, @Nullable BmCommonDialog.ViewClickListener clickListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The third argument selects the variant with an input field, which setInputHint fills.
        BmCommonDialog dialog = BmCommonDialog.create(context, 6, true);
        dialog = dialog.setTitleText(title).setContentText((CharSequence) content).setInputHint(hint);
        return dialog.setViewClickListener(clickListener);
    }

    @JvmStatic
    @NotNull
    public static final BmCommonDialog showConfirmDialog(@NotNull Context context, @Nullable String title, @Nullable String content, @Nullable BmCommonDialog.ViewClickListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        BmCommonDialog dialog = BmCommonDialog.create(context, 3);
        dialog = dialog.setTitleText(title).setContentText((CharSequence) content);
        return dialog.setViewClickListener(listener);
    }

    @JvmStatic
    @NotNull
    public static final BmCommonDialog buildConfirmDialog(@NotNull Context context, @Nullable String title, @Nullable String content, @Nullable BmCommonDialog.ViewClickListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        BmCommonDialog dialog = BmCommonDialog.create(context, 1);
        dialog = dialog.setTitleText(title).setContentText((CharSequence) content);
        return dialog.setViewClickListener(listener);
    }

    @NotNull
    public final BmCommonDialog buildActionDialog(@NotNull Context context, @Nullable String title, @Nullable String content, @Nullable String confirmText, @Nullable String describeText, @Nullable String cancelText, @Nullable BmCommonDialog.ViewClickListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        BmCommonDialog dialog = BmCommonDialog.create(context, 8);
        // Variants 8 and 9 take the same setters and differ only in the type code passed to
        // create.
        dialog = dialog.setTitleText(title).setContentText2((CharSequence) content).setConfirmText(confirmText).setCancelText(cancelText).setCheckText(describeText);
        return dialog.setViewClickListener(listener);
    }

    @NotNull
    public final BmCommonDialog buildCheckDialog(@NotNull Context context, @Nullable String title, @Nullable String content, @Nullable String confirmText, @Nullable String describeText, @Nullable String cancelText, @Nullable BmCommonDialog.ViewClickListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        BmCommonDialog dialog = BmCommonDialog.create(context, 9);
        dialog = dialog.setTitleText(title).setContentText2((CharSequence) content).setConfirmText(confirmText).setCancelText(cancelText).setCheckText(describeText);
        return dialog.setViewClickListener(listener);
    }

    @NotNull
    public final BmCommonDialog showTypedDialog(@NotNull Context context, @Nullable String title, @Nullable String content, @Nullable String cancelText, @Nullable String confirmText, @Nullable BmCommonDialog.ViewClickListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        BmCommonDialog dialog = BmCommonDialog.create(context, 1);
        dialog = dialog.setTitleText(title).setContentText2((CharSequence) content).setConfirmText(confirmText).setCancelText(cancelText);
        return dialog.setViewClickListener(listener);
    }

    @NotNull
    public final BmCommonDialog showSpannableDialog(@NotNull Context context, @Nullable String title, @Nullable SpannableStringBuilder sequence, @Nullable BmCommonDialog.ViewClickListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        BmCommonDialog dialog = BmCommonDialog.create(context, 3);
        dialog = dialog.setTitleText(title);
        return dialog.setContentText(sequence).setViewClickListener(listener);
    }

    @NotNull
    public final BmCommonDialog showTitledDialog(@NotNull Context context, @NotNull String title, @NotNull String content, @NotNull String confire, @Nullable BmCommonDialog.ViewClickListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(confire, "confire");
        BmCommonDialog dialog = BmCommonDialog.create(context, 3);
        dialog = dialog.setTitleText(title).setContentText((CharSequence) content).setConfirmText(confire);
        return dialog.setViewClickListener(listener);
    }

    @NotNull
    public final BmCommonDialog buildInfoDialog(@NotNull Context context, @Nullable String title, @Nullable String content, @Nullable String cancelText, @Nullable String confirmText, @Nullable BmCommonDialog.ViewClickListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        BmCommonDialog dialog = BmCommonDialog.create(context, 1);
        dialog = dialog.setTitleText(title).setContentText((CharSequence) content).setConfirmText(confirmText).setCancelText(cancelText);
        return dialog.setViewClickListener(listener);
    }

    @NotNull
    public final BmCommonDialog buildFlaggedDialog(@NotNull Context context, @Nullable String content, @Nullable String cancelText, @Nullable String confirmText, @Nullable BmCommonDialog.ViewClickListener listener, boolean isDismiss) {
        Intrinsics.checkNotNullParameter(context, "context");
        // isDismiss is passed through to create for this variant.
        BmCommonDialog dialog = BmCommonDialog.create(context, 1, isDismiss);
        dialog = dialog.setTitleText(context.getString(R.string.warm_prompt)).setContentText((CharSequence) content).setConfirmText(confirmText).setCancelText(cancelText);
        return dialog.setViewClickListener(listener);
    }

    @NotNull
    public final BmCommonDialog showDescribeDialog(@NotNull Context context, @NotNull String title, @NotNull String content, @Nullable CharSequence describeText, int describeColor, @NotNull String confire, @Nullable BmCommonDialog.ViewClickListener listener) {

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(confire, "confire");
        BmCommonDialog dialog = BmCommonDialog.create(context, 3);
        dialog = dialog.setTitleText(title).setContentText((CharSequence) content).setDescribeText(describeText, describeColor).setConfirmText(confire);
        return dialog.setViewClickListener(listener);
    }

    @NotNull
    public final BmCommonDialog buildPromptDialog(@NotNull Context context, @Nullable String title, @Nullable String content, @Nullable String confirmText, @Nullable String cancelText, @Nullable BmCommonDialog.ViewClickListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        BmCommonDialog dialog = BmCommonDialog.create(context, 11);
        dialog = dialog.setTitleText(title).setContentText2((CharSequence) content).setConfirmText(confirmText).setCancelText(cancelText);
        return dialog.setViewClickListener(listener);
    }

    @NotNull
    public final BmCommonDialog showCustomDialog(@NotNull Context context, @Nullable String title, @Nullable String content, @Nullable String confirmText, @Nullable BmCommonDialog.ViewClickListener listener, boolean isDismiss) {
        Intrinsics.checkNotNullParameter(context, "context");
        BmCommonDialog dialog = BmCommonDialog.create(context, 3, isDismiss);
        dialog = dialog.setTitleText(title).setContentText((CharSequence) content).setConfirmText(confirmText);
        return dialog.setViewClickListener(listener);
    }

    @JvmStatic
    @NotNull
    public static final BmCommonDialog showWarmSpannable(@NotNull Context context, @Nullable SpannableStringBuilder stringBuilder, @Nullable BmCommonDialog.ViewClickListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        BmCommonDialog dialog = BmCommonDialog.create(context, 1);
        dialog = dialog.setTitleText(context.getString(R.string.warm_prompt));
        return dialog.setContentText(stringBuilder).setViewClickListener(listener);
    }

    @NotNull
    public final BmCommonDialog showSequenceDialog(@NotNull Context context, @Nullable String content, @Nullable CharSequence describeText, int describeColor, @Nullable String cancelText, @Nullable String confirmText, @Nullable BmCommonDialog.ViewClickListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Delegates with isDismiss true; use the WithFlag form to pass false.
        return showSequenceDialogWithFlag(context, content, describeText, describeColor, cancelText, confirmText, listener, true);
    }

    @NotNull
    public final BmCommonDialog showSequenceDialogWithFlag(@NotNull Context context, @Nullable String content, @Nullable CharSequence describeText, int describeColor, @Nullable String cancelText, @Nullable String confirmText, @Nullable BmCommonDialog.ViewClickListener listener, boolean isDismiss) {
        Intrinsics.checkNotNullParameter(context, "context");
        BmCommonDialog dialog = BmCommonDialog.create(context, 1, isDismiss);
        dialog = dialog.setTitleText(context.getString(R.string.warm_prompt)).setContentText((CharSequence) content).setDescribeText(describeText, describeColor).setConfirmText(confirmText).setCancelText(cancelText);
        return dialog.setViewClickListener(listener);
    }

    @NotNull
    public final BmCommonDialog showCharSequenceDialog(@NotNull Context context, @Nullable String title, @Nullable CharSequence sequence, @Nullable String cancelTxt, @Nullable String confirmTxt, @Nullable BmCommonDialog.ViewClickListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        BmCommonDialog dialog = BmCommonDialog.create(context, 1);
        dialog = dialog.setTitleText(title).setContentText(sequence).setConfirmText(confirmTxt).setCancelText(cancelTxt);
        return dialog.setViewClickListener(listener);
    }

    @NotNull
    public final BmCommonDialog showAltDialog(@NotNull Context context, @Nullable String title, @Nullable CharSequence sequence, @Nullable CharSequence describeText, @Nullable String cancelTxt, @Nullable String confirmTxt, @Nullable BmCommonDialog.ViewClickListener viewClickListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        BmCommonDialog dialog = BmCommonDialog.create(context, 1);
        dialog = dialog.setTitleText(title).setContentText(sequence).setDescribeText(describeText).setConfirmText(confirmTxt).setCancelText(cancelTxt);
        return dialog.setViewClickListener(viewClickListener);
    }

    @NotNull
    public final BmCommonDialog showCharSequenceCustomDialog(@NotNull Context context, @Nullable String title, @Nullable CharSequence content, @Nullable String cancelTxt, @Nullable String confirmTxt, @Nullable BmCommonDialog.ViewClickListener viewClickListener, boolean isDismiss) {
        Intrinsics.checkNotNullParameter(context, "context");
        BmCommonDialog dialog = BmCommonDialog.create(context, 1, isDismiss);
        dialog = dialog.setTitleText(title).setContentText(content).setConfirmText(confirmTxt).setCancelText(cancelTxt);
        return dialog.setViewClickListener(viewClickListener);
    }


    @NotNull
    public final BuyTemplateDialog showBuyTemplateDialog(@NotNull Context context, @Nullable String title, @Nullable CharSequence sequence, @Nullable CharSequence describeText, @Nullable String cancelTxt, @Nullable String confirmTxt, @Nullable BuyTemplateDialog.BuyTemplateListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Uses BuyTemplateDialog's own factory; its confirm text goes to the right button and its
        // cancel text to the left.
        BuyTemplateDialog dialog = BuyTemplateDialog.Companion.create(context, 1);
        dialog = dialog.setTitle(title).setContent(sequence).setContentTwo(describeText).setRightText(confirmTxt).setLeftText(cancelTxt);
        return dialog.withListener(listener);
    }

    @JvmStatic
    @NotNull
    public static final BmCommonDialog showFlaggedDialog(@NotNull Context context, @Nullable String title, @Nullable String content, @Nullable BmCommonDialog.ViewClickListener listener, boolean isDismiss) {
        Intrinsics.checkNotNullParameter(context, "context");
        BmCommonDialog dialog = BmCommonDialog.create(context, 1, isDismiss);
        dialog = dialog.setTitleText(title).setContentText((CharSequence) content);
        return dialog.setViewClickListener(listener);
    }

    @NotNull
    public final BmCommonDialog showSpannableTwoDialog(@NotNull Context context, @Nullable String title, @Nullable SpannableStringBuilder sequence, @Nullable String cancelText, @Nullable String confirmText, @Nullable BmCommonDialog.ViewClickListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        BmCommonDialog dialog = BmCommonDialog.create(context, 1);
        dialog = dialog.setTitleText(title).setContentText(sequence).setConfirmText(confirmText).setCancelText(cancelText);
        return dialog.setViewClickListener(listener);
    }


    @NotNull
    public final BmCommonDialog showTripleSpannableDialog(@NotNull Context context, @Nullable String title, @Nullable SpannableStringBuilder sequence, @Nullable SpannableStringBuilder cancelText, @Nullable SpannableStringBuilder confirmText, @Nullable BmCommonDialog.ViewClickListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        BmCommonDialog dialog = BmCommonDialog.create(context, 1);
        dialog = dialog.setTitleText(title).setContentText(sequence).setConfirmText(confirmText).setCancelText(cancelText);
        return dialog.setViewClickListener(listener);
    }


    /**
     * 弹窗提供大图预览
     */
    @NotNull
    public final ImageViewerPopupView showImageViewer(@NotNull Context context, @Nullable ImageView imageView, int imageViewIndex, @Nullable List<? extends Object> sourceImagesList,
        @NotNull final Function2<? super ImageViewerPopupView, ? super Integer, Unit> srcViewUpdateListener,
        @Nullable XPopupImageLoader imageLoader) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(srcViewUpdateListener, "srcViewUpdateListener");
        ImageViewerPopupView it = (new XPopup.Builder(context))
                .asImageViewer(imageView, imageViewIndex, (List) sourceImagesList, (popupView, index) -> {
                    Intrinsics.checkNotNullParameter(popupView, "popupView");
                    srcViewUpdateListener.invoke(popupView, index);
                },
                imageLoader);
        Intrinsics.checkNotNullExpressionValue(it, "Builder(context)\n       \u2026ateListener, imageLoader)");
        return it;
    }


    @JvmStatic
    @NotNull
    public static final AlertDialog.Builder showProgressDialog(@NotNull Context context, @Nullable String text) {
        Intrinsics.checkNotNullParameter(context, "context");
        AlertDialog.Builder builder = new AlertDialog.Builder(
                context, R.style.BMDialog);
        View contentView = View.inflate(context, R.layout.dialog_progress, null);
        View progressView = contentView.findViewById(R.id.id_cpb_dialog_progress_progress);
        Intrinsics.checkNotNullExpressionValue(progressView, "contentView.findViewById\u2026dialog_progress_progress)");
        CommonProgressBar mProgress = (CommonProgressBar) progressView;
        // The text may be null, and setText then shows an empty tip.
        TextView mTips = (TextView) contentView.findViewById(R.id.id_tv_dialog_progress_tips);
        mTips.setText(text);
        mProgress.startProgress();
        builder.setView(contentView);
        return builder;
    }

    /**
     * 弹窗提供用户名和密码
     */
    @NotNull
    public final PasswordDialog showPasswordDialog(@NotNull Context context, @NotNull String userName, @NotNull String password, @Nullable PasswordDialog.PasswordDialogListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(userName, "userName");
        Intrinsics.checkNotNullParameter(password, "password");
        // The content text is a fixed Chinese prompt, while the title comes from resources.
        PasswordDialog dialog = PasswordDialog.Companion.create(context, true);
        dialog = dialog.setTitle(context.getString(R.string.warm_prompt)).setContent((CharSequence) "已为您自动分配用户名和密码，便于游戏内登录，建议您重新设置密码。").setUserName(userName).setPassword(password);
        return dialog.withListener(listener);
    }

    @NotNull
    public final BmPriceReminderDialog showPriceReminder(@NotNull Context context, @Nullable String titleText, @Nullable String introText, @Nullable String htmlText, @Nullable String inputHint, boolean isPriceReduction, @Nullable BmPriceReminderDialog.ReminderActionListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        BmPriceReminderDialog dialog = BmPriceReminderDialog.Companion.create(context);
        // htmlText is passed as plain CharSequence; any HTML handling is left to setContentHtml.
        dialog = dialog.setTitleText(titleText).setIntroductionText(introText).setContentHtml((CharSequence) htmlText).setInputText(inputHint).setPriceReductionChecked(isPriceReduction);
        return dialog.withListener(listener);
    }
}
