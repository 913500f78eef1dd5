/*
 * Shows an exit confirmation dialog built from a serializable BmHomePeacockData passed in through
 * newInstance. onCreateView inflates the binding and wires the click handlers. onViewCreated reads
 * the data back from the arguments and fills in the contact labels and the optional ad image.
 * Confirming exit restamps a stored time and may clear the ACache, then finishes MainActivity and
 * kills the process half a second later. ImageLoadListener resizes or hides the ad image.
 */
package com.torvenix.pellanix.weight.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.torvenix.pellanix.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.bean.BmHomePeacockData
import com.torvenix.pellanix.databinding.FragmentDialogExitBinding
import com.torvenix.pellanix.mvp.ui.activity.MainActivity
import com.torvenix.pellanix.sandbox.utils.GoogleAppsUtils
import com.umeng.analytics.MobclickAgent
import com.pellanix.basecommonlib.utils.ACache
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.util.AppBrand
import app.util.JumpRouter
import app.util.PreferenceHelper
import app.util.QqUtils
import app.util.StatisticsUtils

class ExitDialogFragment : DialogFragment(), View.OnClickListener {
    /**
     * Public so ImageLoadListener can resize or hide ivExitAD; it is null until onCreateView
     * inflates it.
     */
    var binding : FragmentDialogExitBinding? = null
    /**
     * Set in onAttach; the click handlers use this stored copy, while other places call
     * getContext().
     */
    private var context : Context? = null
    /**
     * Filled only in onViewCreated and stays null when no data was passed, so every use is
     * null-checked.
     */
    private var peacockData : BmHomePeacockData? = null

    companion object{
        fun newInstance(bmHomePeacockData: BmHomePeacockData?): ExitDialogFragment{
            val fragment = ExitDialogFragment()
            val bundle = Bundle()
            // The key "exitDialog" must match the one read back in onViewCreated.
            bundle.putSerializable("exitDialog",bmHomePeacockData)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * 退出应用
         */
        fun exitApp() {
            // Lets the analytics agent save its data before the process is killed on the next
            // line.
            MobclickAgent.onKillProcess(BaseApplication.getBaseApplication())
            Process.killProcess(Process.myPid())
        }
    }
    private fun initView(){
        binding?.tvOffcialUser?.setOnClickListener(this)
        binding?.tvOffcialWeixin?.setOnClickListener(this)
        binding?.ivExitAD?.setOnClickListener(this)
        binding?.tvExit?.setOnClickListener(this)
        binding?.tvCancel?.setOnClickListener(this)
        // The title is the confirm_exit string, then the app name, then a full-width question
        // mark.
        binding?.tvExitTitle?.text = getString(R.string.confirm_exit)+AppBrand.getAppName(getContext())+"？"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tv_offcial_user->{
                // Falls back to an empty group key when no data was passed; the dialog closes
                // either way.
                context?.let { QqUtils.INSTANCE.openQqQrCard(it,peacockData?.groupKey ?: "") }
                dismiss()
            }
            R.id.tv_offcial_weixin->{

            }
            R.id.tv_exit->{
                // Stored time of the last exit. The cache is cleared only when a previous time
                // exists and is more than 86,400,000 ms (24 h) old, so a first exit reading 0 just
                // records the time. Every exit restamps the time: exits 10 h apart never clear the
                // cache, while a 25 h gap does.
                val ACacheTime: Long? = PreferenceHelper.getLong("ACacheTime")
                val ACacheTimeValue: Long = ACacheTime ?: 0
                val currentTimeMillis = System.currentTimeMillis()
                if (ACacheTimeValue > 0 && currentTimeMillis - ACacheTimeValue > 24 * 60 * 60 * 1000) {
                    PreferenceHelper.INSTANCE.putLong("ACacheTime", currentTimeMillis)
                    getContext()?.let{
                        ACache.get(it).clear()
                    }
                } else {
                    PreferenceHelper.INSTANCE.putLong("ACacheTime", currentTimeMillis)
                }

                GoogleAppsUtils.clearDownList()
                // The app only closes when the host is MainActivity; from any other host the
                // dialog stays open after the cleanup above.
                if (context is MainActivity) {
                    SystemUserCache.clear()
                    (context as MainActivity).finish()
                    // The kill is queued 500 ms later through the title view so finish() can run
                    // first.
                    binding?.tvExitTitle?.postDelayed({
                        exitApp()
                    },500)
                }
            }
            R.id.iv_exitAD->{
                context?.let {
                    // Logs the ad click with its image URL, or with an empty string when there is
                    // no data; the dialog is not dismissed here.
                    StatisticsUtils.onEvent(
                        it, getString(R.string.td_home_exit_ad),
                        peacockData?.imgUrl ?: ""
                    )
                }
                peacockData?.run {
                    val bundle = Bundle()
                    // The name is passed under both the "name" and "title" keys to the opened
                    // page.
                    bundle.putInt("jumpType", this.jumpType)
                    bundle.putString("name", this.name)
                    bundle.putString("title", this.name)
                    JumpRouter.openJumpUrl(getContext(), this.jumpUrl, bundle)
                }
            }
            R.id.tv_cancel->{
                dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This must run before the dialog's content is set, which is why it happens here rather
        // than later.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setWindowAnimations(R.style.IOSAnimStyle)
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_dialog_exit,container,false)
        initView()
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on each resume so the dialog window draws no default background behind the
        // layout.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        peacockData = arguments?.getSerializable("exitDialog") as BmHomePeacockData?
        peacockData?.let {
            // Hidden only when both sources are empty; the else branch below still sets text and a
            // click listener on the hidden view.
            if(TextUtils.isEmpty(it.enterpriseQQUrl) && TextUtils.isEmpty(it.serviceQq)){
                binding?.tvKefuQq?.visibility = View.GONE
            }
            // An enterprise URL takes priority: the label shows enterpriseQQ and a click opens the
            // URL. Otherwise the label shows serviceQq, or a fixed number when it is null, and a
            // click opens a chat with that number.
            if(!TextUtils.isEmpty(it.enterpriseQQUrl)){
               binding?.tvKefuQq?.text = String.format(getString(R.string.kefu_qq), it.enterpriseQQ)
                binding?.tvKefuQq?.setOnClickListener { _ ->
                    QqUtils.openUrl(
                        context,
                        it.enterpriseQQUrl
                    )
                }
            } else{
                binding?.tvKefuQq?.text = String.format(getString(R.string.kefu_qq), it.serviceQq ?: "123456789")
                binding?.tvKefuQq?.setOnClickListener { _ ->
                    context?.let { context ->
                        QqUtils.openQqChat(
                            context,
                            it.serviceQq ?: "123456789"
                        )
                    }
                }
            }

            // Each label falls back to a fixed value when its field is null.
            binding?.tvOffcialUser?.text = String.format(getString(R.string.user_group), it.officialQq ?: "987654321")
            binding?.tvOffcialWeixin?.text = String.format(getString(R.string.weixin_num), it.webchat ?: "sample_account")

            // Only a null imgUrl hides the ad up front; ImageLoadListener then sizes a loaded
            // image or hides it when the load fails.
            if(it.imgUrl != null){
                binding?.ivExitAD?.visibility = View.VISIBLE
                // Needs the host activity because the listener takes a FragmentActivity.
                activity?.let { context ->
                    binding?.ivExitAD?.let { ivExitAD ->
                        Glide.with(ivExitAD)
                            .asBitmap()
                            .load(it.imgUrl)
                            .listener(ImageLoadListener(context,this))
                            .into(ivExitAD)
                    }
                }
            } else{
                binding?.ivExitAD?.visibility = View.GONE
            }
        }

    }
}
