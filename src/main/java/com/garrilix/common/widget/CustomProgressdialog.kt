package com.garrilix.common.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.garrilix.common.R

/**
 * A small "loading" dialog: a spinner and a message.
 */
class CustomProgressdialog(
    context: Context,
    private var message: String?,
    cancelable: Boolean,
    canceledOnTouchOutside: Boolean
) : Dialog(context) {

    init {
        setCancelable(cancelable)
        setCanceledOnTouchOutside(canceledOnTouchOutside)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_progress)
        findViewById<TextView>(R.id.tv_message).text = message
    }

    fun setMessage(message: String) {
        this.message = message
        findViewById<TextView>(R.id.tv_message)?.text = message
    }
}
