/*
 * Shows a view supplied by the caller in a Dialog with a transparent window background, cancelable
 * as the caller chooses; a null context throws during construction.
 */
package com.common.withdraw.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View

/** A plain dialog around a view its caller builds. */
class VerifyDialog(context: Context?, cancelable: Boolean) : Dialog(context!!) {
    init {
        setCancelable(cancelable)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun setCustomView(view: View) = setContentView(view)
}
