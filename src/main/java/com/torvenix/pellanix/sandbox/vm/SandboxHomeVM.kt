/*
 * Backs the sandbox home screen. Each public method starts a coroutine in viewModelScope, collects
 * a flow from SandboxRepo, and either posts the result to one of the LiveData fields the UI
 * observes or writes it to preferences. Several methods move their coroutine body, or their catch
 * and collect handlers, into separate closure objects that receive this view model.
 * getCountUnAuditArchive only sends its request when a user is logged in.
 */
package com.torvenix.pellanix.sandbox.vm

import android.content.Context
import android.content.pm.PackageInfo
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.base.config.AppConfig
import app.config5.prefs.PrefHelper
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.util.RequestParams
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.ModUpdateVersion
import com.torvenix.pellanix.basecommons.utils.clickWithDelay
import com.torvenix.pellanix.forum.bean.ModCanSpeedBean
import com.torvenix.pellanix.sandbox.bean.TitleInfoEntity
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import com.torvenix.pellanix.sandbox.utils.Mod64Utils
import com.solrotro.virtualbox_core.bean.PackageAppData
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class SandboxHomeVM : BaseViewModel() {

    /**
     * 沙盒首页轮播图数据
     */
    val mBanner: MutableLiveData<List<AppInfoEntity>> = MutableLiveData<List<AppInfoEntity>>()

    /**
     * MOD应用专属标题：
     */
    val mTitleData = MutableLiveData<String>()

    /**
     * Mod分类
     */
    val mCategoryTitleData = MutableLiveData<String>()

    /**
     * MOD应用列表
     */
    val mHotData = MutableLiveData<List<AppInfoEntity>>()

    /**
     * 排列样式
     */
    val orderStyle = MutableLiveData<Int>()

    /**
     * 更多
     */
    val mMoreJump = MutableLiveData<TitleInfoEntity.DataBean>()

    /**
     * 谷歌框架地址数据
     */
    val mGoogleCloud = MutableLiveData<List<AppInfoEntity>>()

    /**
     * 谷歌框架地址数据下载地址数据
     */
    val mGoogleUrlDatas = MutableLiveData<List<AppInfoEntity>>()

    /**
     * Mod应用审核结档
     */
    val mAuditArchive = MutableLiveData<Int>()

    /**
     * mod列表获取极速加速状态
     */
    val mCanSpeedLD = MutableLiveData<List<ModCanSpeedBean>>()

    /**
     * Written by checkForUpdates. It is set to null when the request fails, so observers must
     * handle a null value.
     */
    val modUpdateVersion = MutableLiveData<ModUpdateVersion>()

    //mod 更新检查版本
    fun checkForUpdates(map: MutableMap<String, Any>) {
        // Tied to viewModelScope, so the request is cancelled when the view model is cleared.
        viewModelScope.launch {
            SandboxRepo.checkForUpdates(map).catch {
                it.printStackTrace()
                // Posting null on error lets observers tell a failed check apart from a successful
                // reply.
                modUpdateVersion.postValue(null)

            }.collect {
                modUpdateVersion.postValue(it)
            }
        }
    }

    /**
     * 检查更新 下载mod
     * @param content Context
     */
    fun checkForUpdatesAloneMod(content: Context) {
        // The installed mod version code goes out as packageVersionCode, and type is fixed at 2
        // for this standalone check.
        val modApkVersionCode: Int = Mod64Utils.getInstance().getModApkVersionCode(content)
        val params: MutableMap<String, Any> = RequestParams.buildBasicParams(content)
        params["baseVersionName"] = AppConfig.MOD_BASELIN_INSTALL
        params["packageVersionCode"] = modApkVersionCode
        params["type"] = 2
        viewModelScope.launch {
            SandboxRepo.checkForUpdates(params).catch {
                it.printStackTrace()
                // On failure the stored entry is replaced with an empty string, so later readers
                // of mod_64_download_info do not pick up an earlier result.
                PrefHelper.getInstance(
                    BaseApplication.baseApplication
                ).putString("mod_64_download_info", "")

            }.collect {
                // A null result returns from the collect lambda without writing, which leaves
                // whatever was stored before in place.
                PrefHelper.getInstance(
                    BaseApplication.baseApplication
                ).putObject("mod_64_download_info", it ?: return@collect)
            }
        }
    }

    /**
     * mod列表获取极速加速状态
     * @param packageMap Map<String, PackageInfo>?
     * @param mod32List List<PackageAppData>?
     * @param mod64List List<PackageAppData>?
     */
    fun getModSpeedList(
        packageMap: Map<String, PackageInfo>?,
        mod32List: List<PackageAppData>? = null,
        mod64List: List<PackageAppData>? = null
    ) {
        // The inputs and this view model are handed to the closure. packageMap is required but
        // nullable, and either mod list may be left out as null.
        viewModelScope.launch(block = SandboxHomeVMGetModSpeedListClosure(packageMap, mod32List, mod64List, this))
    }

    /**
     * 获取未审核存档数量
     */
    fun getCountUnAuditArchive() {
        // If getInstance returns null or the user is not logged in, the comparison is false and no
        // request is sent.
        if (SystemUserCache.getInstance()?.isLoginStatus == true) {
            viewModelScope.launch {
                val params = RequestParams.buildBasicStringParams(BaseApplication.baseApplication)
                // The catch and collect handlers are closures given this view model, so any state
                // they update lives on this instance.
                SandboxRepo.getCountUnAuditArchive(params)
                    .catch(SandboxHomeVMGetCountUnAuditArchiveClosure1x1(this@SandboxHomeVM))
                    .collect(SandboxHomeVMGetCountUnAuditArchiveClosure1x2(this@SandboxHomeVM))
            }
        }
    }

    fun googleFrameworkUrl(type: Int) {
        // type is passed to the closure unchanged.
        viewModelScope.launch(block = SandboxHomeVMGoogleFrameworkUrlClosure(type, this))
    }


    fun getHomeBannerAndModData() {
        viewModelScope.launch {
            // host holds the basic string request params built from the application context, not a
            // server address.
            val host = RequestParams.buildBasicStringParams(BaseApplication.baseApplication)
            SandboxRepo.getHomeBannerAndModData(host)
                .catch(SandboxHomeVMGetHomeBannerAndModDataClosure1x1(this@SandboxHomeVM))
                .collect(SandboxHomeVMGetHomeBannerAndModDataClosure1x2(this, this@SandboxHomeVM))
        }
    }

    fun saveArchiveUsing(params: Map<String, String>) {
        // The map is passed as-is to the closure, with no checks on its keys.
        viewModelScope.launch(block = SandboxHomeVMSaveArchiveUsingClosure(params))
    }

    fun startPhoneAppList(view: View?) {
        // A null view does nothing; otherwise the closure is registered as the view's click action
        // through clickWithDelay.
        view?.let { _ ->
            view.clickWithDelay(action = SandboxHomeVMStartPhoneAppListClosure)
        }
    }


}
