package android.support.v4.app;

/**
 * Seen only by the ARouter compiler, which looks this type up by name (Gradle's jetifier maps it
 * to androidx there). It is not compiled into the app.
 */
public class Fragment {
}
