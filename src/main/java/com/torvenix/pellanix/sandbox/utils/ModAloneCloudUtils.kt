/*
 * Builds request maps for cloud save upload and download, sends them to an ICloudBinderService got
 * through Hermes, and turns the service's text replies into events. The getMapToCall* methods
 * write string keys and values, with user id and token taken from SystemUserCache; cloudUpload and
 * cloudDownload read the same keys back into a ModCloudMessage, so key names on both sides must
 * match. All three service calls share the cached mICloudBinderService. If none can be got, they
 * call start64OnePixelActivity and return without calling the service. Replies are posted on the
 * default EventBus as Mod64CloudEvent: stauts 1 or 2 for upload success or failure, and 3 or 4 for
 * download.
 */
package com.torvenix.pellanix.sandbox.utils

import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import app.core.base.config.AppConfig
import app.download.util.PreferenceUtils
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.sandbox.bean.event.CloudFileDownSuccessEvent
import com.torvenix.pellanix.sandbox.bean.event.Mod64CloudEvent
import com.fennonor.aidl.PluginModifierService
import com.fennonor.ipc.ModCloudMessage
import com.fennonor.ipc.service.ICloudBinderService
import joke.library.hermes.Hermes
import org.greenrobot.eventbus.EventBus
import org.json.JSONException

class ModAloneCloudUtils {



    /**
     * Null until setCloudBinderService is called or until a call finds Hermes connected and
     * fetches one; after that, later calls reuse it as it is.
     */
    var mICloudBinderService: ICloudBinderService? = null


    companion object {
        /**
         * One shared instance, created on first access under a lock, so every caller works with
         * the same cached binder.
         */
        val instance: ModAloneCloudUtils by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ModAloneCloudUtils()
        }
    }

    /**
     * Passing null clears the cache, so the next service call fetches again from Hermes.
     */
    fun setCloudBinderService(mICloudBinderService: ICloudBinderService?) {
        this.mICloudBinderService = mICloudBinderService
    }

    //存档同步
    fun getMapToCallDown(
        strLocalArchivePath: String,
        strCloudArchiveUrl: String,
        isModDown: String
    ): Map<String, String>? {
        // isModDown is kept as text, and cloudDownload treats only the exact string "true" as
        // true.
        val map = HashMap<String, String>()
        map["type"] = "2"
        map["strLocalArchivePath"] = strLocalArchivePath
        map["strCloudArchiveUrl"] = strCloudArchiveUrl
        // The !! throws a NullPointerException when SystemUserCache holds no user; the same holds
        // in the upload map for both userId and token.
        map["userId"] = SystemUserCache.getSystemUserCache()!!.id.toString()
        map["isModDown"] = isModDown
        map["isArchiveEncode"] = app.config3.AppConfig.downloadEnabled.toString()
        return map
    }


    //存档同步
    fun getMapToCallUpload(
        strLocalArchivePath: String?,
        packageName: String?
    ): Map<String?, String?>? {
        // Passes coverId "0" and an empty coverName, which the four-argument form reads as no
        // cover, so no cover keys are added.
        return getMapToCallUpload(strLocalArchivePath, packageName, "0", "")
    }

    fun getMapToCallUpload(
        strLocalArchivePath: String?,
        packageName: String?,
        coverId: String,
        coverName: String?
    ): Map<String?, String?>? {
        val map = HashMap<String?, String?>()
        map["type"] = "1"
        map["strLocalArchivePath"] = strLocalArchivePath
        map["packageName"] = packageName
        map["userId"] = SystemUserCache.getSystemUserCache()!!.id.toString()
        map["token"] = SystemUserCache.getSystemUserCache()!!.token
        // Cover keys are added only when both a real id and a non-empty name are given; for
        // example, coverId "0" with name "x" adds neither, and cloudUpload then sends "" for both.
        if ("0" != coverId && !TextUtils.isEmpty(coverName)) {
            map["coverId"] = coverId
            map["coverName"] = coverName
        }
        // Stored as "true" or "false"; cloudUpload sets the flag only for "true".
        map["isArchiveEncode"] = app.config3.AppConfig.downloadEnabled.toString()
        return map
    }


    //云存档下载
    @Throws(RemoteException::class, JSONException::class)
    fun cloudDownload(map: Map<String, String>) {
        // Without a bound service this call first asks Hermes for one; the download is skipped only
        // when none is got
        if (mICloudBinderService == null) {
            if (Hermes.isConnected()) {
                mICloudBinderService = Hermes.getInstance(ICloudBinderService::class.java)
                if (mICloudBinderService == null) {
                    ModAloneUtils.instance.start64OnePixelActivity(BaseApplication.baseApplication)
                    return
                }
            } else {
                ModAloneUtils.instance
                    .start64OnePixelActivity(BaseApplication.baseApplication)
                return
            }
        }
        // A key missing from the map leaves the matching message field null.
        val modCloudMessage = ModCloudMessage()
        modCloudMessage.userId = map["userId"]
        modCloudMessage.strLocalArchivePath = map["strLocalArchivePath"]
        modCloudMessage.strCloudArchiveUrl = map["strCloudArchiveUrl"]
        modCloudMessage.isModDown = "true" == map["isModDown"]
        // The callback runs when the service replies, and success is detected by the marker text
        // appearing anywhere in the reply.
        mICloudBinderService!!.cloudDownload(modCloudMessage) { result: String ->
            Log.w("hermes", "云存档下载$result")
            val modCloudEvent = Mod64CloudEvent()
            // Example: "cloudDownlodSuccessname##url" loses the marker, then splits into objecName
            // "name" and url "url". The url and AppConfig.lastCheckTime are saved under keys
            // ending in CloudFileStrategy.APPID, and a CloudFileDownSuccessEvent is posted before
            // the stauts 3 event.
            if (result.contains("cloudDownlodSuccess")) {
                var result = result
                result = result.replace("cloudDownlodSuccess", "")
                if (!TextUtils.isEmpty(result) && result.contains("##")) {
                    val strings = result.split("##").toTypedArray()
                    if (strings.size >= 2) {
                        modCloudEvent.objecName = strings[0]
                        modCloudEvent.url = strings[1]

                        PreferenceUtils.putValue(
                            BaseApplication.baseApplication,
                            "flag_cloud_file_save_" + CloudFileStrategy.APPID,
                            strings[1]
                        )

                        PreferenceUtils.putValue(
                            BaseApplication.baseApplication,
                            "flag_cloud_file_save_id_" + CloudFileStrategy.APPID,
                            AppConfig.lastCheckTime
                        )

                        EventBus.getDefault().post(CloudFileDownSuccessEvent(strings[1]))
                    }
                } else {
                    // A success reply without "##" still posts stauts 3, with the leftover text as
                    // the object name and no url saved.
                    modCloudEvent.objecName = result
                }
                modCloudEvent.stauts = 3
                EventBus.getDefault().post(modCloudEvent)
            } else {
                // On failure, the whole raw reply becomes objecName.
                modCloudEvent.stauts = 4
                modCloudEvent.objecName = result
                EventBus.getDefault().post(modCloudEvent)
            }
        }
    }

    //检查云存档有或无
    fun cloudFileExit(strLocalArchivePath: String?): Boolean {

        // Fetches the service the same way as cloudDownload, so false means either that no service
        // was reachable or that the service reported no file; callers cannot tell these cases
        // apart.
        if (mICloudBinderService == null) {
            if (Hermes.isConnected()) {
                mICloudBinderService = Hermes.getInstance(ICloudBinderService::class.java)
                if (mICloudBinderService == null) {
                    ModAloneUtils.instance
                        .start64OnePixelActivity(BaseApplication.baseApplication)
                    return false
                }
            } else {
                ModAloneUtils.instance.start64OnePixelActivity(BaseApplication.baseApplication)
                return false
            }

        }

        // Any exception from the service call is not caught here and reaches the caller.
        return mICloudBinderService!!.checkCloudFileExit(strLocalArchivePath)
    }

    //云存档上传
    @Throws(RemoteException::class, JSONException::class)
    fun cloudUpload(map: Map<String?, String?>) {

        if (mICloudBinderService == null) {
            if (Hermes.isConnected()) {
                mICloudBinderService = Hermes.getInstance(ICloudBinderService::class.java)
                if (mICloudBinderService == null) {
                    ModAloneUtils.instance
                        .start64OnePixelActivity(BaseApplication.baseApplication)
                    return
                }
            } else {
                ModAloneUtils.instance.start64OnePixelActivity(BaseApplication.baseApplication)
                return
            }

        }

        val modCloudMessage = ModCloudMessage()
        modCloudMessage.userId = map["userId"]
        modCloudMessage.strLocalArchivePath = map["strLocalArchivePath"]
        modCloudMessage.gamePackageName = map["packageName"]
        // When no cover keys were put in the map, these fields are sent as "" rather than null.
        modCloudMessage.coverId = if (map.containsKey("coverId")) map["coverId"] else ""
        modCloudMessage.coverName = if (map.containsKey("coverName")) map["coverName"] else ""
        modCloudMessage.token = map["token"]
        // A missing value or "false" both give false.
        modCloudMessage.isArchiveEncode = "true" == map["isArchiveEncode"]


        mICloudBinderService!!.cloudUpload(modCloudMessage) { result: String ->
            Log.w("hermes", "云存档上传$result")
            val modCloudEvent = Mod64CloudEvent()
            // Example: "cloudUploadSuccess abc " becomes "abc" once the marker is removed and the
            // trim drops spaces and control characters.
            if (result.contains("cloudUploadSuccess")) {
                var result2 = result
                result2 = result2.replace("cloudUploadSuccess", "")
                Log.w("hermes", "result--$result2")
                modCloudEvent.stauts = 1
                modCloudEvent.objecName = result2.trim { it <= ' ' }
                EventBus.getDefault().post(modCloudEvent)
                // Besides the event, the static listener on PluginModifierService, when set,
                // receives "cloudresult" with "1" for success or "0" for failure. Any exception it
                // throws is swallowed, so reply handling always completes after the event is
                // posted.
                val mod64ResultListener =
                    PluginModifierService.mod64ResultListener

                if (mod64ResultListener != null) {
                    try {
                        mod64ResultListener.netDataCallBack(
                            "cloudresult",
                            "1"
                        )
                    } catch (e: Exception) {
                    }
                }
            } else {
                modCloudEvent.stauts = 2
                modCloudEvent.objecName = result
                EventBus.getDefault().post(modCloudEvent)

                Log.w(
                    "devlog",
                    "PluginModifierService.mod64ResultListener:" + PluginModifierService.mod64ResultListener
                )
                val mod64ResultListener =
                    PluginModifierService.mod64ResultListener
                if (mod64ResultListener != null) {
                    try {
                        mod64ResultListener.netDataCallBack(
                            "cloudresult",
                            "0"
                        )
                        Log.w("devlog", "成功")
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }
}
