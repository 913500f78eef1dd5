/*
 * Wraps ARouter calls that open an activity by route path, with or without a bundle and for a
 * result, as static methods callable from Java.
 */
package app.util

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import kotlin.jvm.JvmStatic

class RouterNavigator {
    companion object {
        @JvmStatic
        fun navigateWithBundle(bundle: Bundle, activityPath: String) {
            ARouter.getInstance()
                    .build(activityPath)
                    .with(bundle)
                    .navigation()
        }

        @JvmStatic
        fun navigate(activityPath: String) {
            ARouter.getInstance()
                    .build(activityPath)
                    .navigation()
        }

        @JvmStatic
        fun navigateForResult(activity: Activity, bundle: Bundle, requestCode: Int, activityPath: String) {
            ARouter.getInstance()
                    .build(activityPath)
                    .with(bundle)
                    .navigation(activity, requestCode)
        }

        /**
         * startActivityForResult for fragment
         */
        @JvmStatic
        fun navigateFromFragmentForResult(fragment: Fragment, bundle: Bundle, requestCode: Int, activityPath: String) {
            val postcard = ARouter.getInstance()
                    .build(activityPath)
                    .with(bundle)

            // completion resolves the route path so postcard.destination and extras are filled in
            // before the Intent is built by hand.
            LogisticsCenter.completion(postcard)
            val intent = Intent(fragment.getActivity(), postcard.destination)
            intent.putExtras(postcard.extras)
            // Starting from the fragment rather than its activity sends the result to the
            // fragment's own onActivityResult.
            fragment.startActivityForResult(intent, requestCode)
        }
    }
}
