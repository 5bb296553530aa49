package com.quateto.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * A dialog fragment with one layout; onViewCreated(view) runs once it is inflated.
 */
abstract class BaseDialogFragment : DialogFragment() {
    protected lateinit var mActivity: FragmentActivity

    abstract fun getLayoutId(): Int

    open fun onViewCreated(view: View) {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as FragmentActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated(view)
    }

    /** While true the dialog acts on ad results and reward events. */
    var viewReady = false

    /** Hides the dialog's window without closing it. */
    fun hideDialog() {
        dialog?.hide()
    }

    /** True once the dialog's view or its activity is gone. */
    fun isViewDestroyed(): Boolean = view == null || !isAdded || mActivity.isFinishing || mActivity.isDestroyed

    /** Closes the dialog; with allowStateLoss also after the activity saved its state. */
    fun closeDialog(allowStateLoss: Boolean) {
        if (!isAdded) return
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }
}
