package com.garrilix.newer.ui.dialog

import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

/** The offer to double the new-user red pocket by watching another video. */
object NewerDoubleRedPocketDialog {
    fun show(activity: FragmentActivity, listener: (success: Boolean, ecpm: String) -> Unit): BasePopupView? =
        XPopup.Builder(activity).dismissOnTouchOutside(false).asCustom(NewerRedPocketDialog(activity, true, listener)).show()
}
