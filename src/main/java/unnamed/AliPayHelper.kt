package unnamed

import android.app.Activity
import standin.Payment

/** Pays an order through Alipay; "9000" is Alipay's code for a paid order. */
class AliPayHelper(private val activity: Activity?, private val callback: PayResultCallback) {
    fun pay(payInfo: String?) {
        val host = activity ?: return
        Payment.alipay(host, payInfo ?: "") { code ->
            if (code == "9000") callback.onPaySuccess("支付成功", 9000) else callback.onPayFailed("支付未完成", code.toIntOrNull() ?: -1)
        }
    }
}
