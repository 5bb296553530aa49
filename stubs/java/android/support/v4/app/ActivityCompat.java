/*
 * Stand-in for the part of the old Android support library (com.android.support:support-v4) that
 * ARouter calls when it starts an activity; that library is not served here, and Gradle's jetifier
 * would point ARouter at AndroidX instead. It hands on to androidx.core's ActivityCompat.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityCompat {
    public static void startActivity(Context context, Intent intent, Bundle options) {
        androidx.core.content.ContextCompat.startActivity(context, intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }
}
