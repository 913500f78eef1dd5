/*
 * Lets the user turn two download preferences on or off with toggle views, each backed by a
 * SettingsPrefs flag. initView loads each toggle's state from its stored flag and then registers a
 * change handler that writes the new state back. Through getDataBindingConfig, the activity also
 * acts as the layout's click listener, so a tap on either switch row flips the matching toggle in
 * onClick. Turning the first toggle on while on a mobile network also stops all running downloads
 * before the flag is saved.
 */
package com.torvenix.pellanix.usercenter.ui.activity.setting

import android.view.View
import app.usercenter.build.BR2
import app.config.view.ItemState
import app.mvvm.ClickListener
import app.util.AppBrand
import app.download.util.SettingsPrefs
import com.torvenix.downframework.manage.BMDownloadManager
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityDownloadSettingBinding
import com.torvenix.downframework.service.BMDownloadService
import com.lidroid.xutils.exception.DbException

 public class DownloadSettingActivity() : BmBaseActivity<ActivityDownloadSettingBinding>(), ClickListener {
     private fun initActionBar() {
         binding?.actionBar?.apply {
             showMiddleTitleByRes(R.string.download_settings, "#000000")
             setActionBarBackgroundColor("#ffffff")
             setBackBtnResource(R.drawable.back_black)
             backBtn?.setOnClickListener(android.view.View.OnClickListener { v -> this@DownloadSettingActivity.finish() })
         }
     }

     public override fun getClassName(): kotlin.String {
         return getString(R.string.download_settings)
     }

     /**
      * Registers this activity as the binding's viewModel (its one variable), so the toggles' clicks
      * route to onClick.
      */
     public override fun getDataBindingConfig(): ItemState {
         val item = ItemState(getLayoutId(), null)
         item.putTag(BR2.viewModel, this)
         return item
     }

     public override fun getLayoutId(): kotlin.Int {
         return R.layout.activity_download_setting
     }

     public override fun initView() {
         initActionBar()
         // The app name fills the format argument of the label string.
         binding?.updateText?.setText(getString(R.string.wifi_automatic_download_bm_app, AppBrand.getAppName(this)))
         // Each toggle's state is set before its change handler is attached, so restoring it
         // cannot trigger that handler.
         if (SettingsPrefs.isDownloadIswifi(this)) {
             binding?.toggleFirst?.setToggleOn()
         } else {
             binding?.toggleFirst?.setToggleOff()
         }
         binding?.toggleFirst?.setOnToggleChanged { open ->
             if ((open && BmNetWorkUtils.isMobileNetwork())) {
                 val bmDownManager: BMDownloadManager = BMDownloadService.getDownloadManager(this)
                 try {
                     bmDownManager.stopAllDownloadOkhttp()
                 } catch (e: DbException) {
                     e.printStackTrace()
                 }

             }
             SettingsPrefs.setDownloadIswifi(this, open)
         }
         if (SettingsPrefs.INSTANCE.isDownloadWifi(this)) {
             binding?.toggleSecond?.setToggleOn()
         } else {
             binding?.toggleSecond?.setToggleOff()
         }
         binding?.toggleSecond?.setOnToggleChanged { open -> SettingsPrefs.INSTANCE.setDownloadWifi(this, open) }
     }

     /**
      * There is nothing to load here; all setup happens in initView.
      */
     public override fun loadData() {
     }

     /**
      * A null view or an unmatched id falls through the when and does nothing.
      */
     public override fun onClick(v: View?) {
         when (v?.id) {
             R.id.tb_app_wifi_switch -> {
                 binding?.toggleFirst?.toggle()
             }
             R.id.tb_bm_wifi_switch -> {
                 binding?.toggleSecond?.toggle()
             }
         }
     }
 }
