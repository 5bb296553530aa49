/*
 * Stand-in for WeChat and Alipay sign-in, which are not part of this project: each authorisation
 * succeeds at once with a fresh one-time code, as the apps would hand it back, posted on the main
 * thread. The server exchanges the code to bind the account.
 */
package standin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;
import java.util.function.Consumer;

public final class SignIn {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private SignIn() {
    }

    /** WeChat's OAuth: the code for the signed-in WeChat account. */
    public static void weChat(Activity activity, Consumer<String> code) {
        HANDLER.post(() -> code.accept("wx-" + UUID.randomUUID()));
    }

    /** Alipay's auth: the auth code for the signed-in Alipay account. */
    public static void alipay(Activity activity, Consumer<String> authCode) {
        HANDLER.post(() -> authCode.accept("zfb-" + UUID.randomUUID()));
    }
}
