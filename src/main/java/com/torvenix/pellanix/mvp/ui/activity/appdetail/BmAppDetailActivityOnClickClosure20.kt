/*
 * Click handler that hides the download-now text, stores a per-app boolean preference, then shows
 * the bottom progress container and the progress button.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

import android.view.View
import app.util.PreferenceHelper
import com.torvenix.pellanix.appcenter.databinding.ActivityAppDetailsBinding

class BmAppDetailActivityOnClickClosure20(
    private val binding: ActivityAppDetailsBinding,
    private val activity: BmAppDetailActivity
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        binding.downloadNowText.visibility = View.GONE
        // The key is appId with "second_play" appended; for example, appId "42" gives
        // "42second_play".
        PreferenceHelper.putBoolean(
            activity.appId + "second_play",
            true
        )
        val downloadBinding = binding.relativeProgress
        downloadBinding.let { activity.showBottomContainer(it) }
        activity.showProgressButton(binding)
    }
}
