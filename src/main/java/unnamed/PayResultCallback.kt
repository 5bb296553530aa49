package unnamed

import com.garrilix.common.helper.ToastHelper

/** How a payment ended; a failed one is told to the user unless the screen says otherwise. */
interface PayResultCallback {
    fun onPaySuccess(msg: String?, code: Int)

    fun onPayFailed(msg: String?, code: Int) = ToastHelper.showToast(msg)
}
