/*
 * Shows AdSdkDownloadApkConfirmDialogWebView for each download confirmation request, passing
 * context, scene, info URL and callback unchanged, the same dialog FeedListener installs on feed
 * views.
 */
package pro.elrevio.ad

import android.app.Activity

import com.qq.e.comm.compliance.DownloadConfirmCallBack
import com.qq.e.comm.compliance.DownloadConfirmListener

import pro.elrevio.ad.confirm.AdSdkDownloadApkConfirmDialogWebView

class SplashDownloadConfirmListener : DownloadConfirmListener {
    override fun onDownloadConfirm(
        context: Activity?,
        scenes: Int,
        infoUrl: String?,
        callBack: DownloadConfirmCallBack?
    ) {
        AdSdkDownloadApkConfirmDialogWebView(context, scenes, infoUrl, callBack).show()
    }
}
