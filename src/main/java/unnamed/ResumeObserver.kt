/*
 * A single shared observer, reached through Helper.get(), watches each activity passed to register
 * and calls onNeedRefresh on its listeners at every ON_RESUME. The first resume it sees reaches
 * only listeners added with onFirstResume true; each later resume reaches all of them.
 */
package unnamed

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner


/** Tells its listeners when the registered screen comes back to the front (skipping the first time unless asked). */
class ResumeObserver private constructor() : LifecycleEventObserver {
    private val listeners = mutableListOf<Pair<TaskStatusListener, Boolean>>()
    private var resumedOnce = false

    fun addListener(listener: TaskStatusListener, onFirstResume: Boolean) {
        listeners.add(listener to onFirstResume)
    }

    /**
     * An activity that is not a LifecycleOwner is skipped without error.
     */
    fun register(activity: Activity) {
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event != Lifecycle.Event.ON_RESUME) return
        // resumedOnce is shared by all registered screens, so the first resume of any of them uses
        // up the skip for all.
        listeners.filter { resumedOnce || it.second }.forEach { it.first.onNeedRefresh() }
        resumedOnce = true
    }

    object Helper {
        private val observer = ResumeObserver()

        fun get(): ResumeObserver = observer
    }
}
