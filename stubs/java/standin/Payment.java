/*
 * Stand-in for Alipay payment, which is not part of this project: an order is not paid ("6001",
 * Alipay's code for a payment the user left), unless a test has called setPaid(true); then the
 * order is reported paid ("9000") to the app and, as Alipay's notice would, to the stand-in server.
 */
package standin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public final class Payment {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static volatile boolean paid;

    private Payment() {
    }

    /** For tests only: whether the next orders are paid. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    public static void alipay(Activity activity, String orderInfo, Consumer<String> resultCode) {
        if (!paid) {
            HANDLER.post(() -> resultCode.accept("6001"));
            return;
        }
        BackendServer.notifyPaid(orderInfo);
        HANDLER.post(() -> resultCode.accept("9000"));
    }
}
