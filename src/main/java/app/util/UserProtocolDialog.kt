/*
 * Shows a consent dialog whose message, formatted with the app name, carries two blue link spans;
 * agreeing runs the given callback through ProtocolClickListener.
 */
package app.util

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import app.dialog.DialogFactory
import app.dialog.register.WebLinkSpan
import com.torvenix.pellanix.basecommons.R

object UserProtocolDialog {
    fun showProtocolDialog(context: Context, next: () -> Unit) {
        val appName = context.getString(R.string.app_name)
        val format = context.getString(R.string.user_usage_protocol)
        val message = String.format(format, appName)
        val ssb = SpannableStringBuilder(message)
        val blueTextSpan = ForegroundColorSpan(Color.parseColor("#0089FF"))
        // Two separate color spans are needed because setting one span instance again only moves
        // it to the new range.
        val blueTextSpan1 = ForegroundColorSpan(Color.parseColor("#0089FF"))
        val toUserServiceAgreement = WebLinkSpan(0, context)
        val toPrivacy = WebLinkSpan(1, context)
        // Span ends shift by appName.length because the name is inserted before them; a
        // 4-character name gives 22 to 32 for the first span and 33 to 39 for the second.
        ssb.setSpan(blueTextSpan, 22, 28 + appName.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        ssb.setSpan(
            blueTextSpan1,
            29 + appName.length,
            35 + appName.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        ssb.setSpan(toUserServiceAgreement, 22, 28 + appName.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        ssb.setSpan(toPrivacy, 29 + appName.length, 35 + appName.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        DialogFactory.showSpannableTwoDialog(
            context,
            context.getString(R.string.warm_prompt),
            ssb,
            context.getString(R.string.pickerview_cancel),
            context.getString(R.string.read_and_agree),
            ProtocolClickListener(next)
        ).show()
    }
}
