/*
 * Base fragment that inflates a data-binding layout from getLayoutId, binds the variables from
 * getDataBindingConfig, and keeps the host context, activity and root view. initViewModel runs
 * from onAttach and observe runs from onViewCreated, so view models exist before observers are
 * added. View models come from one fragment-scoped provider, and a single blocking progress dialog
 * is reused between shows.
 */
package com.torvenix.pellanix.basecommons.base.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.config.view.ItemState
import app.dialog.DialogFactory

abstract class BaseVmFragment<T : ViewDataBinding?> : Fragment() {
    var baseBinding: T? = null
    private var baseFragmentProvider: ViewModelProvider? = null
    private var baseDataBindingConfig: ItemState? = null

    open fun getDataBindingConfig(): ItemState? = null//获取DataBinding配置

    abstract fun getLayoutId(): Int?//设置布局资源ID

    var baseActivity: Activity? = null//获取所依附的Activity实例
    var baseContext: Context? = null//获取所依附的上下文
    var baseView: View? = null//获取所依附所绑定的View
    private var mProgressDialog: Dialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        baseContext = context
        // The host must be an AppCompatActivity; any other context makes this cast throw during
        // attach.
        baseActivity = context as AppCompatActivity
        // Runs before any view exists, so initViewModel must not touch baseBinding or baseView.
        initViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A null layout id skips data binding and falls back to the standard Fragment view
        // creation.
        getLayoutId()?.let {
            val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, it, container, false)
            binding.lifecycleOwner = viewLifecycleOwner
            baseDataBindingConfig = getDataBindingConfig()
            baseDataBindingConfig?.apply {
                // Each key is used as a binding variable id, and its value is set on that
                // variable.
                for (i in 0 until viewTags.size()) {  //把配置中的变量绑定到布局
                    binding.setVariable(viewTags.keyAt(i), viewTags.valueAt(i))
                }
            }
            baseBinding = binding as T
            return baseBinding?.root
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mProgressDialog != null && mProgressDialog!!.isShowing) {
            mProgressDialog!!.dismiss()
            mProgressDialog = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        baseView = view
        observe()
    }

    open fun observe() {//添加普通观察器
    }


    open fun initViewModel() {
        //获取ViewModel
    }

    /**
     * 打开等待框
     */
    open fun showProgressDialog(tips: String?) {
        val mContext: Context? = context
        mContext?.let {
            // Built only once, so a second call with different tips reuses the old dialog text
            // until dismissProgressDialog clears it.
            if (mProgressDialog == null) {
                mProgressDialog = DialogFactory.showProgressDialog(mContext, tips).create()
            }
            // Back presses and outside taps cannot close it; only dismissProgressDialog or
            // onDestroy can.
            mProgressDialog?.setCancelable(false)
            mProgressDialog?.setCanceledOnTouchOutside(false)
            mProgressDialog?.show()
        }
    }

    /**
     * 关闭等待框
     */
    open fun dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog!!.dismiss()
            mProgressDialog = null
        }
    }

    open fun <VM : ViewModel> getFragmentViewModel(modelClass: Class<VM>): VM? {
        // Created on first request; later calls for the same class get the same fragment-scoped
        // instance.
        if (baseFragmentProvider == null) {
            baseFragmentProvider = ViewModelProvider(this)
        }
        return baseFragmentProvider?.get(modelClass)
    }
}
