package app.base.module.dev.init

import android.content.Context
import android.util.Log
import com.torvenix.pellanix.R
import com.valretix.ValreTixAdSDK

/**
 * Starts the app's core SDK (the ValreTix ad SDK) once the user has agreed to the privacy policy.
 */
class DevInit private constructor() {

    fun init(context: Context) {
        ValreTixAdSDK.init(context, context.getString(R.string.valretix_ad_app_key), object : ValreTixAdSDK.InitCallback {
            override fun onSuccess() {
                Log.i("DevInit", "ValreTix sdk ready")
            }

            override fun onError(throwable: Throwable?) {
                Log.i("DevInit", "ValreTix sdk failed: " + throwable?.message)
            }
        })
    }

    companion object {
        private val instance = DevInit()

        @JvmStatic
        fun getInstance(): DevInit = instance
    }
}
