/*
 * Shows a developer screen with three switches that each persist a boolean preference, a text
 * field that opens a typed address in a routed web view, and a read-only block of app and push
 * identifiers. initView sets up the action bar. loadData then attaches the listeners, restores
 * each switch from its stored value and fills in the info text. A switch writes its key as soon as
 * it changes, so there is no separate save step.
 */
package com.torvenix.pellanix.usercenter.ui.activity.setting

import android.os.Bundle
import android.text.TextUtils
import app.util.PackageInfoHelper
import app.util.ChannelUtils
import app.util.PreferenceHelper
import app.util.RouterNavigator
import app.util.ToastUtils
import com.igexin.sdk.PushManager
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.throttleClick
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityDeveloperBinding

 public class DeveloperActivity() : BmBaseActivity<ActivityDeveloperBinding>() {
     private fun getAppInfo() {
         // Each appended line ends in a newline except the last, so the text has no trailing blank
         // line.
         val builder = StringBuffer()
         builder.append(((("渠道号：" + ChannelUtils.getChannel(this))) + "\n"))
         // The label here is printed before getVersionCode and the next label before
         // getVersionName, so the shown text pairs labels with values as written.
         builder.append(((("版本号：" + PackageInfoHelper.getVersionCode(this))) + "\n"))
         builder.append(((("版本名：" + PackageInfoHelper.getVersionName(this))) + "\n"))
         builder.append(((("统计点：" + ChannelUtils.getChannelType(this))) + "\n"))
         builder.append(((("包名：" + ChannelUtils.getCurrentProcessName(this))) + "\n"))
         builder.append(((("TDKey：" + ChannelUtils.getTdAppId(this))) + "\n"))
         builder.append(("个推Cid：" + PushManager.getInstance().getClientid(this)))
         // If the binding is null, nothing is shown.
         binding?.tvAppInfo?.setText(builder.toString())
     }

     private fun initActionBar() {
         binding?.actionBar?.showMiddleTitleWithColor(getString(R.string.developer_title), "#000000")
         binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
         binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
         binding?.actionBar?.backBtn?.setOnClickListener(android.view.View.OnClickListener { v -> this.finish() })
     }

     private fun onClick() {
         binding?.apply {
             // The keys written here must match the ones read in loadData, or a switch would not
             // restore its state.
             swCapture.setOnCheckedChangeListener(android.widget.CompoundButton.OnCheckedChangeListener { buttonView, isChecked -> PreferenceHelper.putBoolean("syvimex_capture", isChecked) })
             swGromore.setOnCheckedChangeListener(android.widget.CompoundButton.OnCheckedChangeListener { buttonView, isChecked -> PreferenceHelper.putBoolean("syvimex_gromore", isChecked) })
             swLog.setOnCheckedChangeListener(android.widget.CompoundButton.OnCheckedChangeListener { buttonView, isChecked -> PreferenceHelper.putBoolean("syvimex_log", isChecked) })
             btnCommit.throttleClick {
                 val url = etInput.text.toString()
                 // Only an empty field is rejected; text made only of spaces still passes through
                 // as the address.
                 if (TextUtils.isEmpty(url)) {
                     ToastUtils.show("请先输入网址~")
                     return@throttleClick
                 }
                 val bundle = Bundle()
                 // The address is passed to the web view route under the key url.
                 bundle.putString("url", url)
                 RouterNavigator.navigateWithBundle(bundle, "/webModule/WebViewActivity")
             }
         }
     }

     public override fun getClassName(): String? {
         return null
     }

     public override fun getLayoutId(): Int {
         return R.layout.activity_developer
     }

     public override fun initView() {
         initActionBar()
     }

     public override fun loadData() {
         onClick()
         // The listeners are already attached, so if this changes a switch's state, its listener
         // fires and writes the same value back to the preference.
         binding?.swCapture?.isChecked = PreferenceHelper.getBooleanPref(this, "syvimex_capture", false)
         binding?.swGromore?.isChecked = PreferenceHelper.getBooleanPref(this, "syvimex_gromore", false)
         binding?.swLog?.isChecked = PreferenceHelper.getBooleanPref(this, "syvimex_log", false)
         getAppInfo()
     }
 }
