package unnamed;

import android.os.SystemClock;
import android.view.View;

import org.aspectj.lang.ProceedingJoinPoint;

import java.lang.ref.WeakReference;

/**
 * The app's aspect around the woven onCreate and onClick methods. Both run the method through the
 * join point; a quick second tap on the same view is dropped.
 */
public class AspectRunner {
    /** Taps on one view closer together than this count as one. */
    static final long CLICK_INTERVAL_MS = 500;

    private static final AspectRunner INSTANCE = new AspectRunner();
    private WeakReference<View> lastClickView = new WeakReference<>(null);
    private long lastClickTime;

    public static AspectRunner aspectOf() {
        return INSTANCE;
    }

    public Object aroundOnCreate(ProceedingJoinPoint joinPoint) {
        return proceed(joinPoint);
    }

    public Object aroundOnClick(ProceedingJoinPoint joinPoint) {
        Object[] args = joinPoint.getArgs();
        View view = args.length > 0 && args[0] instanceof View ? (View) args[0] : null;
        long now = SystemClock.elapsedRealtime();
        if (view != null && view == lastClickView.get() && now - lastClickTime < CLICK_INTERVAL_MS) {
            return null;
        }
        lastClickView = new WeakReference<>(view);
        lastClickTime = now;
        return proceed(joinPoint);
    }

    private static Object proceed(ProceedingJoinPoint joinPoint) {
        try {
            return joinPoint.proceed();
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }
}
