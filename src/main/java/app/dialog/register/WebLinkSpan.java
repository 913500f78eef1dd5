/*
 * Clickable text span that opens the web view route with a URL and title chosen by its type code.
 * It draws without an underline.
 */
package app.dialog.register;

import android.content.Context;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.torvenix.pellanix.basecommons.R;

import org.jetbrains.annotations.NotNull;

import app.util.AppBrand;
import app.util.RouterNavigator;

public final class WebLinkSpan extends ClickableSpan {

    public final int type;

    @NotNull
    public final Context context;

    public WebLinkSpan(int type, @NotNull Context context) {
        super();
        this.type = type;
        this.context = context;
    }

    @Override
    public void onClick(@NotNull View widget) {
        Bundle bundle = new Bundle();
        int linkType = type;
        // Type 0 opens the user agreement and type 1 the policy. Any other type still navigates,
        // with an empty bundle.
        if (linkType == 0) {
            bundle.putString("url", AppBrand.getUserAgreementUrl(this.context));
            bundle.putString("title", context.getString(R.string.about_user));
        } else if (linkType == 1) {
            bundle.putString("url", AppBrand.getPolicyUrl(this.context));
            bundle.putString("title", context.getString(R.string.abouthint));
        }
        RouterNavigator.Companion.navigateWithBundle(bundle, "/webModule/WebViewActivity");

    }


    @Override
    public void updateDrawState(@NotNull TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
