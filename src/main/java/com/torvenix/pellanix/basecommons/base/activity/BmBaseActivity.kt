/*
 * Base activity whose onCreate runs a fixed sequence: it registers with ActivityManager when the
 * companion flag is set, calls initViewModel, inflates a data-binding layout, and then calls
 * initView, loadData and observe. Binding variables come from an optional ItemState, whose view
 * tags are copied onto the binding as variable id/value pairs. Page start and end events go to
 * StatisticsUtils on resume and pause, named by getClassName. A single progress dialog is kept in
 * mProgressDialog, reused by both showProgressDialog overloads and cleared by
 * dismissProgressDialog or onDestroy.
 */
package com.torvenix.pellanix.basecommons.base.activity

import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.common.util.StatusBarUtil
import app.config.view.ItemState
import com.pellanix.basecommonlib.utils.ActivityManager
import app.util.DisplayUtils
import app.util.StatisticsUtils
import app.dialog.DialogFactory
import com.blankj.swipepanel.SwipePanel
import com.torvenix.pellanix.basecommons.R
import me.jessyan.autosize.internal.CustomAdapt

abstract class BmBaseActivity<T : ViewDataBinding> : AppCompatActivity(), CustomAdapt {
    /**
     * Set only when getLayoutId returns non-null, so subclasses without a layout see null here.
     */
    var binding: T? = null
    /**
     * Created on the first getActivityViewModel call and scoped to this activity, so repeated
     * calls for one class return the same instance.
     */
    var activityProvider: ViewModelProvider? = null
    var mProgressDialog: Dialog? = null

    /**
     * Returning null skips status bar styling and inflation, but initView, loadData and observe
     * still run.
     */
    abstract fun getLayoutId(): Int?
    abstract fun initView()
    abstract fun loadData()

    /**
     * Runs before inflation, so view models made here exist when getDataBindingConfig and observe
     * are called.
     */
    open fun initViewModel() = Unit
    open fun observe() = Unit

    companion object {
        /**
         * Shared by all activities and read in each onCreate.
         */
        var SandBoxAppNoSignVerify: Boolean = true
    }
    /**
     * Used as the page name for pageStart and pageEnd.
     */
    abstract fun getClassName(): String?
    /**
     * DataBinding.
     */
    private var dataBindingConfig: ItemState? = null

    /**
     * @param modelClass Class<out ViewModel>
     * @return <VM: ViewModel> VM
     * activity 级别viewModel
     */
    open fun <VM : ViewModel> getActivityViewModel(modelClass: Class<VM>): VM? {
        if (activityProvider == null) {
            activityProvider = ViewModelProvider(this)
        }
        return activityProvider?.get(modelClass)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        Log.i("janus_test", "onCreate:  ${SandBoxAppNoSignVerify}")
        // When false, this activity is not added to ActivityManager.
        if (SandBoxAppNoSignVerify) {
            ActivityManager.getInstance().addActivity(this)
        }

        initViewModel()

        val layoutId = getLayoutId()
        if (layoutId != null) {
            setStatusColor()
            val dataBinding: ViewDataBinding = DataBindingUtil.setContentView(this, layoutId)
            // Lets LiveData used in the layout follow this activity's lifecycle.
            dataBinding.lifecycleOwner = this
            dataBindingConfig = getDataBindingConfig()
            dataBindingConfig?.let {
                // Each key is a binding variable id and each value the object bound to it, so a
                // config with two tags results in two setVariable calls.
                for (i in 0 until it.getViewTags().size()) {
                    dataBinding.setVariable(it.getViewTags().keyAt(i), it.getViewTags().valueAt(i))
                }
            }
            // Unchecked cast: T must be the binding class generated for getLayoutId.
            this.binding = dataBinding as T
        }
        // Views are set up before loading starts, and observers are attached last.
        initView()
        loadData()
        observe()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only a dialog that is still showing is dismissed and cleared here.
        if (mProgressDialog?.isShowing == true) {
            mProgressDialog?.dismiss()
            mProgressDialog = null
        }
    }


    override fun onResume() {
        super.onResume()
        StatisticsUtils.eventReporter.pageStart(this, getClassName())
    }

    override fun onPause() {
        super.onPause()
        StatisticsUtils.eventReporter.pageEnd(this, getClassName())
    }

    open fun getDataBindingConfig(): ItemState? {
        return null
    }

    override fun getSizeInDp(): Float {
        return 360f
    }

    override fun isBaseOnWidth(): Boolean {
        // Portrait scales against the 360 dp width; landscape scales against height.
        return resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    open fun setStatusColor() {
        StatusBarUtil.setStatusBarColor(
            this, Color.WHITE, 0
        )
        StatusBarUtil.setLightMode(this, true) //黑色字体
    }

    /**
     * Not called in this class; it wraps the content view in a SwipePanel with 15 dp edge zones on
     * both sides, and a full swipe from either edge finishes the activity.
     */
    open fun onBackView() {
        val swipePanel = SwipePanel(this)
        swipePanel.leftEdgeSize = DisplayUtils.INSTANCE.dpToPxValue(this, 15f)
        swipePanel.setLeftDrawable(R.drawable.logo)
        swipePanel.isRightEnabled = true
        swipePanel.rightEdgeSize = DisplayUtils.INSTANCE.dpToPxValue(this, 15f)
        swipePanel.setRightDrawable(R.drawable.logo)
        swipePanel.wrapView(findViewById<View?>(android.R.id.content))
        swipePanel.setOnFullSwipeListener { position ->
            finish()
            swipePanel.close(position)
        }
    }

    /**
     * 弹出加载框
     */
    open fun showProgressDialog(tips: String?) {
        if (mProgressDialog == null) {
            // Built once, so a later call with different tips still shows the first text until the
            // dialog is dismissed.
            mProgressDialog = DialogFactory.showProgressDialog(this, tips).create()
        }
        mProgressDialog?.setCancelable(false)
        mProgressDialog?.setCanceledOnTouchOutside(false)
        // The dialog is not shown once the activity is finishing.
        if (!isFinishing) {
            mProgressDialog?.show()
        }
    }


    open fun showProgressDialog(tips: String?, cancelable: Boolean) {
        if (mProgressDialog == null) {
            mProgressDialog = DialogFactory.showProgressDialog(this, tips).create()
        }
        // Back-press and outside-touch cancelling both follow the cancelable flag.
        mProgressDialog?.setCancelable(cancelable)
        mProgressDialog?.setCanceledOnTouchOutside(cancelable)
        if (!isFinishing) {
            mProgressDialog?.show()
        }
    }

    open fun dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog?.dismiss()
            // Clearing the field makes the next showProgressDialog build a new dialog with the new
            // tips.
            mProgressDialog = null
        }
    }


}
