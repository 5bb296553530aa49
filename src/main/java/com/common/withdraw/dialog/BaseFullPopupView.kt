/*
 * Base full-screen popup that updates the app-wide showing-popup flag in AppConstants, setting it
 * once the popup has shown and clearing it before dismissal runs.
 */
package com.common.withdraw.dialog

import android.content.Context
import com.garrilix.common.app.AppConstants
import com.lxj.xpopup.impl.FullScreenPopupView

open class BaseFullPopupView(context: Context) : FullScreenPopupView(context) {

    override fun onDismiss() {
        AppConstants.instance.setShowingPopup(false)
        super.onDismiss()
    }

    override fun onShow() {
        super.onShow()
        AppConstants.instance.setShowingPopup(true)
    }

}
