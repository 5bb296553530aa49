package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.garrilix.common.app.AppConstants

/**
 * The app's open activities, oldest first. The application holds one and registers it, so every
 * activity is added when created and removed when destroyed.
 */
class ActivityStack : Application.ActivityLifecycleCallbacks {
    private val activities = mutableListOf<Activity>()

    val topActivity: Activity?
        get() = activities.lastOrNull()

    fun addActivity(activity: Activity) {
        if (activity !in activities) activities.add(activity)
    }

    /** Finishes every open activity. */
    fun finishAll() {
        activities.toList().forEach { if (!it.isFinishing) it.finish() }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = addActivity(activity)

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        @JvmStatic
        fun getInstance(): ActivityStack = AppConstants.instance.activityStack
    }
}
