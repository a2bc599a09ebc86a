/*
 * Base fragment that inflates a data-binding layout chosen by getLayoutId(), applies the variables
 * from an optional DataBindingConfig, and keeps the binding, root view, context and activity for
 * subclasses. onAttach stores the context and calls initViewModel(), onCreateView builds the
 * binding, and onViewCreated stores baseView and then calls observe(). It also offers a cached
 * fragment-scoped ViewModelProvider and a progress dialog that is reused until it is dismissed.
 */
package com.drasalia.basecommonlib.base.fragment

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
import com.drasalia.basecommonlib.base.DataBindingConfig
import com.drasalia.basecommonlib.dialog.BMDialogUtils

abstract class BaseVmFragment<T : ViewDataBinding> : Fragment() {
    var baseActivity: Activity? = null
    var baseBinding: T? = null
    var baseContext: Context? = null
    private var baseDataBindingConfig: DataBindingConfig? = null
    private var baseFragmentProvider: ViewModelProvider? = null
    var baseView: View? = null
    private var mProgressDialog: Dialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        baseContext = context
        // The host must be an AppCompatActivity, or this cast throws.
        baseActivity = context as AppCompatActivity
        // Runs at attach, before any view exists, so view models are ready by the time observe()
        // runs.
        initViewModel()
    }

    abstract fun getLayoutId(): Int?

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A null layout id falls back to Fragment's default onCreateView.
        return getLayoutId()?.let {
            val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, it, container, false)
            // LiveData used in binding expressions follows the view's lifecycle rather than the
            // fragment's.
            binding.lifecycleOwner = viewLifecycleOwner
            baseDataBindingConfig = getDataBindingConfig()
            if (baseDataBindingConfig != null) {
                // Each key and value pair in bindingParams is applied with setVariable, with the
                // key used as the binding variable id.
                val size = baseDataBindingConfig!!.bindingParams.size()
                for (i in 0 until size) {
                    binding.setVariable(
                        baseDataBindingConfig!!.bindingParams.keyAt(i),
                        baseDataBindingConfig!!.bindingParams.valueAt(i)
                    )
                }
            }
            baseBinding = binding as T
            baseBinding?.root
        } ?: super.onCreateView(inflater, container, savedInstanceState)
    }

    open fun getDataBindingConfig(): DataBindingConfig? {
        return null
    }

    open fun initViewModel() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        baseView = view
        observe()
    }

    open fun observe() {

    }

    /**
     * 获得本界面的viewMode
     */
    protected open fun <VM : ViewModel> getFragmentViewModel(modelClass: Class<VM>): VM? {
        if (baseFragmentProvider == null) {
            // Created on first use and reused; the view models are scoped to this fragment.
            baseFragmentProvider = ViewModelProvider(this)
        }
        return baseFragmentProvider?.get(modelClass)
    }

    protected open fun showProgressDialog(tips: String?) {
        context?.let {
            if (mProgressDialog == null) {
                // The dialog is built only once, so later calls reuse it and their tips are
                // ignored until dismissProgressDialog clears it.
                mProgressDialog = BMDialogUtils.createProgressDialog(it, tips).create()
            }
            mProgressDialog?.setCancelable(false)
            mProgressDialog?.setCanceledOnTouchOutside(false)
            mProgressDialog?.show()
        }
    }

    open fun dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog!!.dismiss()
            // Clearing the reference makes the next showProgressDialog build a new dialog with its
            // own tips.
            mProgressDialog = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only a dialog that is still showing is dismissed and dropped here.
        if (mProgressDialog != null && mProgressDialog!!.isShowing) {
            mProgressDialog!!.dismiss()
            mProgressDialog = null
        }
    }

}
