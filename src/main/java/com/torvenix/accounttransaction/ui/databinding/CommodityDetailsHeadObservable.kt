/*
 * Turns a GoodsDetailsBean into the text, price and visibility values shown in a goods detail
 * page's header, and handles the header's click handlers. bindGoodsDetails is the entry point: it
 * stores the bean, fills the plain fields and calls notifyChange. The click handlers then read
 * that stored bean, so they do nothing until it has been bound. Flows go out through the finish
 * and close LiveData, router navigation, EventBus posts or the download helper.
 */
package com.torvenix.accounttransaction.ui.databinding

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.torvenix.accounttransaction.bean.GoodsDetailsBean
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.download.view.BmProgressButton
import com.torvenix.downframework.data.entity.AppInfo
import lib.core.base.common.event.GameIdEvent
import app.util.JumpRouter
import app.util.RouterNavigator
import app.util.StatisticsUtils
import app.util.ToastUtils
import app.download.callback.DownloadView
import app.download.task.AppChecks
import app.download.task.DownloadRecord
import app.download.util.CommonUtils
import app.model.ValueHolderE
import app.callback3.ImageInfo
import app.util2.DownloadTaskHelper
import app.util2.PackageUtils
import accounttransaction.model.NamedItem
import accounttransaction.home.util.NumberFormats
import org.greenrobot.eventbus.EventBus
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

class CommodityDetailsHeadObservable : BaseObservable() {
    val application: Application = BaseApplication.getApplication()
    var tradeTitle: String? = null
    var goodsDetails: GoodsDetailsBean? = null
    var timeText: Spanned? = null
    var isClinched = false
    /**
     * Visibility fields hold View constants, where 0 is VISIBLE and 8 is GONE, so the game info
     * block starts hidden and the others start shown.
     */
    var descVisibility = 0
    var consumeText: Spanned? = null
    var productDesc: String? = null
    var downloadCountText = ObservableField<Spanned>()
    /**
     * updateMarkDown keeps this flag the inverse of markDown, so the layout can bind either state
     * directly.
     */
    var notMarkDown = ObservableBoolean(true)
    var markDown = ObservableBoolean(false)
    var priceText: String? = null
    var serviceInfoVisibility = 0
    var priceDiffText: String? = null
    var gameName = ""
    var serverText: Spanned? = null
    var productDescVisibility = 0
    var productDescText: String? = null
    var rechargeText: String? = null
    var accountAgeText: String? = null
    var gameInfoVisibility = 8
    var screenshotPatterns: ArrayList<ImageInfo>? = null
    var goodsPriceStr: String? = null
    var accountInfoText: Spanned? = null
    val extraText = ObservableField<Spanned>()
    var state = 0
    /**
     * finishEvent and closeEvent carry no data; observers react only to the set call from
     * onBackClick and onCloseClick, which run on the main thread as setValue requires.
     */
    val finishEvent = MutableLiveData<Unit>()
    val closeEvent = MutableLiveData<Unit>()
    fun bindGoodsDetails(goodsDetails: GoodsDetailsBean?) {
        this.goodsDetails = goodsDetails
        tradeTitle = goodsDetails?.tradeTitle
        if (!TextUtils.isEmpty(goodsDetails?.productDesc)) {
            this.productDesc = goodsDetails?.productDesc
        } else {
            descVisibility = View.GONE
        }
        // A non-empty clinchTime marks the goods as sold, which picks the sold time and amount in
        // place of the listing time and price.
        isClinched = !TextUtils.isEmpty(goodsDetails?.clinchTime)
        val downloadCount = goodsDetails?.downloadCount ?: 0
        showDownloadCount(downloadCount, goodsDetails?.sizeName ?: "")
        if (isClinched) {
            timeText = CommonUtils.htmlToSpanned(
                application.getString(
                    R.string.common_detail,
                    application.getString(R.string.chengjiao) + "  :  ",
                    goodsDetails?.clinchTime
                )
            )
            priceText = application.getString(
                R.string.price_big,
                NumberFormats.formatCentsFloor(goodsDetails?.amount)
            )
            markDown.set(isClinched)
        } else {
            timeText = CommonUtils.htmlToSpanned(
                application.getString(
                    R.string.common_detail,
                    application.getString(R.string.shangjia) + "  :  ",
                    goodsDetails?.shelvesTime
                )
            )
            // When the bean has its own price string, it is kept in goodsPriceStr and priceText
            // gets only the formatted price, without the price_big template.
            priceText =
                if (goodsDetails != null && !goodsDetails.goodsPriceStr.isNullOrEmpty()) {
                    this.goodsPriceStr = goodsDetails.goodsPriceStr
                    NumberFormats.formatCentsFloor(goodsDetails.price)
                } else {
                    application.getString(
                        R.string.price_big,
                        NumberFormats.formatCentsFloor(goodsDetails?.price)
                    )
                }
            // A null priceDiffText means there is no price drop to show.
            priceDiffText =
                if (goodsDetails != null && !goodsDetails.priceDifference.isNullOrEmpty()) {
                    application.getString(
                        R.string.str_goods_drop_price,
                        goodsDetails.priceDifference
                    )
                } else {
                    null
                }
            markDown.set(goodsDetails != null && goodsDetails.bargainStatus == 0)
        }
        consumeText = CommonUtils.htmlToSpanned(
            application.getString(
                R.string.common_detail,
                application.getString(R.string.xiaohao) + "  :  ",
                goodsDetails?.childName ?: ""
            )
        )
        // Only an empty string hides the server row; a null gameServiceInfo or bean gives a null
        // length, which is not 0, so serverText is still built.
        if (goodsDetails?.gameServiceInfo?.length == 0) {
            serviceInfoVisibility = View.GONE
        } else {
            serverText = CommonUtils.htmlToSpanned(
                application.getString(
                    R.string.common_detail,
                    application.getString(R.string.qufu) + "  :  ",
                    goodsDetails?.gameServiceInfo
                )
            )
        }
        accountInfoText = CommonUtils.htmlToSpanned(
            application.getString(
                R.string.details_color_main_color,
                goodsDetails?.childUserCreateDays?.toString(),
                NumberFormats.formatCentsFloor(
                    goodsDetails?.totalRecharge
                )
            )
        )
        accountAgeText = "" + goodsDetails?.childUserCreateDays + "天"
        rechargeText = "" + NumberFormats.formatCentsFloor(goodsDetails?.totalRecharge) + "元"
        if (TextUtils.isEmpty(goodsDetails?.productDesc)) {
            productDescVisibility = View.GONE
        } else {
            productDescText = goodsDetails?.productDesc
        }
        gameName = goodsDetails?.gameName + ""
        gameInfoVisibility =
            if (!TextUtils.isEmpty(goodsDetails?.gameInfo)) View.VISIBLE else View.GONE
        screenshotPatterns = GoodsDetailsBean.getPatterns(goodsDetails?.goodsScreenshotsList ?: ArrayList())
        // Runs after the markDown.set calls in both branches, so the final flag pair comes from
        // the bean's markDown field being 1; a null bean gives notMarkDown true and markDown
        // false.
        updateMarkDown(if (goodsDetails != null) goodsDetails.markDown == 1 else false)
        // Most fields are plain properties with no change events, so this call makes the bound
        // layout re-read them all at once.
        notifyChange()
    }

    /**
     * Only the integer part is kept. For example, 25000 shows as "2" and 9999 shows as "9999". A
     * non-empty sizeName is appended after a " | " separator.
     */
    fun showDownloadCount(downloadCount: Int, sizeName: String) {
        // counts of 10000 or more are shown in units of 10000
        val countStr = if (downloadCount < 10000) downloadCount.toString() else
            (downloadCount / 10000).toString()
        val spcString =
            if (TextUtils.isEmpty(sizeName)) "" else " | $sizeName"
        downloadCountText.set(
            CommonUtils.htmlToSpanned(
                application.getString(
                    R.string.details_doawload_count, countStr,
                    spcString
                )
            )
        )
    }

    fun onCloseClick(view: View) {
        closeEvent.value = Unit
    }

    /**
     * Returns null unless a bean is bound with both a package name and a download URL. Otherwise
     * it packs the bean's download fields into a DownloadRecord and lets DownloadTaskHelper build
     * the AppInfo. onDownloadClick uses a null result to fall back to the web page path.
     */
    fun buildAppInfo(): AppInfo? {
        val goodsDetails = goodsDetails
        if (goodsDetails != null && !TextUtils.isEmpty(goodsDetails.packageName) && !TextUtils.isEmpty(goodsDetails.downloadUrl)) {
            val downloadRecord = DownloadRecord()
            downloadRecord.savePath = goodsDetails.downloadUrl
            downloadRecord.url = goodsDetails.gameName
            downloadRecord.md5 = goodsDetails.icon
            downloadRecord.downloadedBytes = goodsDetails.appId.toLong()
            downloadRecord.category = goodsDetails.packageName
            downloadRecord.versionName = goodsDetails.versionCode
            downloadRecord.developer = "0"
            return DownloadTaskHelper.buildDefaultAppInfo(downloadRecord)
        }
        return null
    }

    /**
     * When the view itself is clicked, its hosting Activity is finished. Otherwise the app detail
     * screen is opened with the bean's appId passed as a string.
     */
    fun onActionClick(view: View, isClickSelf: Boolean) {
        if (goodsDetails != null) {
            if (isClickSelf) {
                if (view.context is Activity) {
                    val activity = view.context as? Activity
                    activity?.finish()
                }
            } else {
                StatisticsUtils.onEvent(view.context, "", "")
                val bundle = Bundle()
                bundle.putString("appId", goodsDetails?.appId.toString())
                RouterNavigator.navigateWithBundle(
                    bundle,
                    "/appCenter/BmAppDetailActivity"
                )
            }
        }
    }

    fun updateMarkDown(markDown: Boolean) {
        notMarkDown.set(!markDown)
        this.markDown.set(markDown)
    }

    /**
     * Ignores any view that is not a BmProgressButton, because the download helper needs it as a
     * DownloadView to show progress.
     */
    fun onDownloadClick(viewButton: View) {
        if (viewButton !is BmProgressButton) return
        if (goodsDetails != null) {
            val context = viewButton.context
            StatisticsUtils.onEvent(application, "", "")
            val info = buildAppInfo()
            if (info != null) {
                // Downloading is started only while write storage permission is held. Without it,
                // a settings dialog with request code 125 sends the user to grant the permission.
                if (EasyPermissions.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // Status 2 with the package no longer installed means the app was removed. The
                    // toast asks the user to reinstall, the status is reset to 0, and the updated
                    // info is posted as a sticky event so later subscribers also see it. The
                    // method then returns before any download starts.
                    if (info.appstatus == 2
                        && !PackageUtils.isPackageInstalled(context, info.apppackagename)
                    ) {
                        ToastUtils.showToast(
                            context,
                            "发现您已经卸载该应用，请重新安装"
                        )
                        info.appstatus = 0
                        EventBus.getDefault().postSticky(ValueHolderE(info))
                        return
                    }
                    DownloadTaskHelper.openDetailsAndDownload(
                        context, info,
                        viewButton as DownloadView, null
                    )
                } else {
                    val activity = viewButton.context as Activity
                    AppSettingsDialog.Builder(activity)
                        .setTitle(application.getString(R.string.permission_requirements))
                        .setRationale(application.getString(R.string.permission_requirements_hint))
                        .setPositiveButton(context.getString(R.string.setting))
                        .setNegativeButton(context.getString(R.string.no))
                        .setRequestCode(125)
                        .build()
                        .show()
                }
            } else if (!AppChecks.isBusinessH5(goodsDetails)
                && !AppChecks.isBusinessH5Switch(
                    goodsDetails?.appPackageH5
                            )
            ) {
                if (!TextUtils.isEmpty(goodsDetails?.appPackageH5?.downloadUrl)
                    || !TextUtils.isEmpty(
                        goodsDetails?.appPackageH5?.playSwitchDownloadUrl
                    )
                ) {
                    val bundle = Bundle()
                    // Prefers downloadUrl and falls back to playSwitchDownloadUrl. The chosen URL
                    // gets the platform parameters added before it goes to the WebViewActivity.
                    val download = if (TextUtils.isEmpty(goodsDetails?.appPackageH5?.downloadUrl))
                        (goodsDetails?.appPackageH5?.playSwitchDownloadUrl ?: "") else
                        (goodsDetails?.appPackageH5?.downloadUrl ?: "")
                    bundle.putString(
                        "url",
                        JumpRouter.appendPlatformParams(application, download)
                    )
                    RouterNavigator.navigateWithBundle(
                        bundle,
                        "/webModule/WebViewActivity"
                    )
                    // Sent after navigation starts. A missing appId is sent as 0.
                    EventBus.getDefault()
                        .post(GameIdEvent(goodsDetails?.appId?.toLong() ?: 0L))
                }
            }
        }
    }

    /**
     * When another view is clicked, a NamedItem with the game id and name is posted, using an
     * empty name if the name is null. In both cases the hosting Activity is then finished, but
     * only if a bean is bound.
     */
    fun onReportClick(view: View, isClickSelf: Boolean) {
        val goodsDetails = goodsDetails
        if (goodsDetails != null) {
            if (!isClickSelf) {
                StatisticsUtils.onEvent(view.context, "", "")
                var gameName = goodsDetails.gameName
                if (gameName == null) gameName = ""
                EventBus.getDefault().post(NamedItem(goodsDetails.gameId, gameName))
            }
            if (view.context is Activity) {
                val activity = view.context as? Activity
                activity?.finish()
            }
        }
    }

    fun onBackClick(view: View) {
        finishEvent.value = Unit
    }
}
