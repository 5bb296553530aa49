package com.garrilix.answerqy.ui.dialog.base

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.answerqy.R
import com.garrilix.base.BaseCenterPopup

/**
 * A home-screen popup of one layout: a title, a message, a main button, an optional second one and
 * a close link. Each popup fills the texts in bind and acts in onConfirm, onOther and onClose;
 * every button closes the popup first.
 */
abstract class HomeActionPopup(activity: Activity) : BaseCenterPopup(activity) {
    protected lateinit var tvTitle: TextView
    protected lateinit var tvMessage: TextView
    protected lateinit var btnConfirm: TextView
    protected lateinit var btnOther: TextView
    protected lateinit var btnClose: TextView

    override fun getImplLayoutId(): Int = R.layout.dialog_home_action

    override fun onCreate() {
        super.onCreate()
        tvTitle = popupImplView.findViewById(R.id.tv_title)
        tvMessage = popupImplView.findViewById(R.id.tv_message)
        btnConfirm = popupImplView.findViewById(R.id.btn_confirm)
        btnOther = popupImplView.findViewById(R.id.btn_other)
        btnClose = popupImplView.findViewById(R.id.btn_close)
        btnConfirm.setOnClickListener { dismiss(); onConfirm() }
        btnOther.setOnClickListener { dismiss(); onOther() }
        btnClose.setOnClickListener { dismiss(); onClose() }
        bind()
    }

    /** Shows the second button, labelled text. */
    protected fun showOther(text: String) {
        btnOther.text = text
        btnOther.visibility = View.VISIBLE
    }

    protected abstract fun bind()

    protected open fun onConfirm() {}

    protected open fun onOther() {}

    protected open fun onClose() {}
}
