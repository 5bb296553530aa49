package com.garrilix.answerqy.ui.dialog.base

import android.content.DialogInterface
import androidx.fragment.app.FragmentManager
import com.garrilix.common.bean.RedPackageBean
import com.quateto.base.ActionDialogFragment

/** A red packet already paid into the account, shown with its money; whoever showed it hears when it closes. */
abstract class RedPackDialogFragment : ActionDialogFragment() {
    protected var data: RedPackageBean? = null
    private var onDismissCallback: (() -> Unit)? = null

    fun showDialog(manager: FragmentManager, tag: String, data: RedPackageBean) {
        this.data = data
        show(manager, tag)
    }

    fun setOnDismissCallback(callback: () -> Unit) {
        onDismissCallback = callback
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }
}
