package com.quateto.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.quateto.shenguanji.R

/**
 * A dialog fragment of the shared action layout: a title, a message, a main button, an optional
 * second one and a close link. Each dialog fills the texts in bind and acts in onConfirm, onOther
 * and onClose; every button closes the dialog first.
 */
abstract class ActionDialogFragment : DialogFragment() {
    protected lateinit var tvTitle: TextView
    protected lateinit var tvMessage: TextView
    protected lateinit var btnConfirm: TextView
    protected lateinit var btnOther: TextView
    protected lateinit var btnClose: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_home_action, container, false).apply {
            tvTitle = findViewById(R.id.tv_title)
            tvMessage = findViewById(R.id.tv_message)
            btnConfirm = findViewById(R.id.btn_confirm)
            btnOther = findViewById(R.id.btn_other)
            btnClose = findViewById(R.id.btn_close)
            btnConfirm.setOnClickListener { dismissAllowingStateLoss(); onConfirm() }
            btnOther.setOnClickListener { dismissAllowingStateLoss(); onOther() }
            btnClose.setOnClickListener { dismissAllowingStateLoss(); onClose() }
            bind()
        }

    /** Shows the second button, labelled text. */
    protected fun showOther(text: String) {
        btnOther.text = text
        btnOther.visibility = View.VISIBLE
    }

    fun isShowing(): Boolean = dialog?.isShowing == true

    protected abstract fun bind()

    protected open fun onConfirm() {}

    protected open fun onOther() {}

    protected open fun onClose() {}
}
